/*
 * Connects RecordFragment's bound fields to views in source: the constructor finds cancel,
 * btn_rili and viewpager by id and type, and unbind sets them back to null.
 */
package com.fenvoria.pigmoney.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;
import com.shizhefei.view.viewpager.SViewPager;

public class RecordFragment_ViewBinding implements Unbinder {
  private RecordFragment target;

  public RecordFragment_ViewBinding(RecordFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
    target.btn_rili = Utils.findRequiredViewAsType(source, R.id.btn_rili, "field 'btn_rili'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", SViewPager.class);
  }

  @Override
  public void unbind() {
    RecordFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.btn_rili = null;
    target.viewPager = null;
  }
}
