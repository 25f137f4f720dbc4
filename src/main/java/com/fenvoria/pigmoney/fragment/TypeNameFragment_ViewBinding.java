/*
 * Connects the fragment's eleven annotated view fields to views found by id under a root view, and
 * later clears them. The constructor looks up each id as a required view of the stated class and
 * stores it in the matching field. unbind sets the same fields to null and drops the target.
 */
package com.fenvoria.pigmoney.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.chart.easy.pie.PieView2;
import com.fenvoria.pigmoney.chart.widget.BarChart;
import com.fenvoria.pigmoney.view.MyGridView;
import com.fenvoria.pigmoney.view.swipe.SwipeListView;

public class TypeNameFragment_ViewBinding implements Unbinder {
  private TypeNameFragment target;

  @UiThread
  public TypeNameFragment_ViewBinding(TypeNameFragment target, View source) {
    this.target = target;

    // Each lookup throws an error that names the field when the id is missing or the view has
    // another type, so a layout mismatch shows up when binding happens.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'barChart'", BarChart.class);
    target.btn_week = Utils.findRequiredViewAsType(source, R.id.btn_week, "field 'btn_week'", TextView.class);
    target.btn_moth = Utils.findRequiredViewAsType(source, R.id.btn_moth, "field 'btn_moth'", TextView.class);
    target.btn_year = Utils.findRequiredViewAsType(source, R.id.btn_year, "field 'btn_year'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.pieView = Utils.findRequiredViewAsType(source, R.id.pieView, "field 'pieView'", PieView2.class);
    target.list_item = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'list_item'", SwipeListView.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeNameFragment target = this.target;
    // A second call throws because the first one cleared target; the fragment's view fields must
    // not be used after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set.
    target.barChart = null;
    target.btn_week = null;
    target.btn_moth = null;
    target.btn_year = null;
    target.tv_text = null;
    target.tv_text2 = null;
    target.tv_tips = null;
    target.tv_money = null;
    target.pieView = null;
    target.list_item = null;
    target.grid_view = null;
  }
}
