/*
 * Connects HomeFragment's seven annotated view fields to the views with matching ids under a given
 * root, and later releases them. The constructor fills every field in one pass. unbind nulls the
 * same fields and the stored target, so each binder can be unbound once.
 */
package com.fenvoria.pigmoney.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.view.MyGridView;
import com.fenvoria.pigmoney.view.swipe.SwipeListView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with this id is missing or has another type,
    // naming the field in the message.
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_save_money = Utils.findRequiredViewAsType(source, R.id.tv_save_money, "field 'tv_save_money'", TextView.class);
    target.tv_sy_money = Utils.findRequiredViewAsType(source, R.id.tv_sy_money, "field 'tv_sy_money'", TextView.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", MyGridView.class);
    target.list_item = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'list_item'", SwipeListView.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    target.btn_details = Utils.findRequiredViewAsType(source, R.id.btn_details, "field 'btn_details'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds the target already cleared and throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are reset, so the binder stops holding the fragment.
    this.target = null;

    target.tv_total_money = null;
    target.tv_save_money = null;
    target.tv_sy_money = null;
    target.grid_view = null;
    target.list_item = null;
    target.rl_view = null;
    target.btn_details = null;
  }
}
