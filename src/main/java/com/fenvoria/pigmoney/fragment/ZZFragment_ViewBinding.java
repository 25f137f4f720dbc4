/*
 * Attaches ZZFragment's ten bound fields to views in source and detaches them in unbind. These are
 * the two account rows, each with its icon, name, money and entered-amount views. The constructor
 * finds each view by id and type, and unbind nulls the same fields in the same order.
 */
package com.fenvoria.pigmoney.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;

public class ZZFragment_ViewBinding implements Unbinder {
  private ZZFragment target;

  public ZZFragment_ViewBinding(ZZFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from source or its view is not of the given class;
    // the quoted text names the field in that failure.
    target.llItem1 = Utils.findRequiredViewAsType(source, R.id.llItem1, "field 'llItem1'", LinearLayout.class);
    target.llItem2 = Utils.findRequiredViewAsType(source, R.id.llItem2, "field 'llItem2'", LinearLayout.class);
    target.iv_icon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'iv_icon1'", ImageView.class);
    target.iv_icon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'iv_icon2'", ImageView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_money1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money1'", TextView.class);
    target.tv_money2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tv_money2'", TextView.class);
    target.tv_input_money1 = Utils.findRequiredViewAsType(source, R.id.tv_input_money1, "field 'tv_input_money1'", TextView.class);
    target.tv_input_money2 = Utils.findRequiredViewAsType(source, R.id.tv_input_money2, "field 'tv_input_money2'", TextView.class);
  }

  @Override
  public void unbind() {
    ZZFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views.
    target.llItem1 = null;
    target.llItem2 = null;
    target.iv_icon1 = null;
    target.iv_icon2 = null;
    target.tv_name1 = null;
    target.tv_name2 = null;
    target.tv_money1 = null;
    target.tv_money2 = null;
    target.tv_input_money1 = null;
    target.tv_input_money2 = null;
  }
}
