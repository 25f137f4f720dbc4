/*
 * Connects JZFragment's thirteen view fields to the views in its layout and clears them again on
 * unbind.
 */
package com.fenvoria.pigmoney.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.view.swipe.SwipeListView;
import com.jaltato.customview.RefreshLoadMoreLayout;

public class JZFragment_ViewBinding implements Unbinder {
  private JZFragment target;

  /**
   * Each lookup finds the view by id in source and casts it to the field's type.
   * findRequiredViewAsType throws if the id is absent or the view has another type, so the layout
   * must hold all thirteen. tv_rili is filled from R.id.tv_time.
   */
  public JZFragment_ViewBinding(JZFragment target, View source) {
    this.target = target;

    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
    target.btn_details = Utils.findRequiredViewAsType(source, R.id.btn_details, "field 'btn_details'", LinearLayout.class);
    target.btn_select_time = Utils.findRequiredViewAsType(source, R.id.btn_select_time, "field 'btn_select_time'", LinearLayout.class);
    target.tv_rili = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_rili'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    target.list_item = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'list_item'", SwipeListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLoadMoreLayout.class);
    target.view_bg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'view_bg'", ImageView.class);
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recyView, "field 'recyView'", RecyclerView.class);
    target.ll_surplus = Utils.findRequiredViewAsType(source, R.id.ll_surplus, "field 'll_surplus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JZFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer holds the views, and any later use of these fields throws
    // a NullPointerException.
    target.tv_income = null;
    target.tv_pay = null;
    target.tv_surplus = null;
    target.btn_details = null;
    target.btn_select_time = null;
    target.tv_rili = null;
    target.tv_date = null;
    target.rl_view = null;
    target.list_item = null;
    target.refresh = null;
    target.view_bg = null;
    target.recyView = null;
    target.ll_surplus = null;
  }
}
