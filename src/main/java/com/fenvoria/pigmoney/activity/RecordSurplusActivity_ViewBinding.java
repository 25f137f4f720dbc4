/*
 * Binds RecordSurplusActivity's annotated view fields to views found by id and clears them again
 * on unbind. The one-argument constructor searches the activity's whole window, so the layout must
 * already be set when it runs.
 */
package com.fenvoria.pigmoney.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.view.MyListView;

public class RecordSurplusActivity_ViewBinding implements Unbinder {
  private RecordSurplusActivity target;

  public RecordSurplusActivity_ViewBinding(RecordSurplusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is absent from source or if its
   * view is not of the given type. A layout change that drops or retypes one of these ids
   * therefore breaks binding as soon as the activity binds.
   */
  public RecordSurplusActivity_ViewBinding(RecordSurplusActivity target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.btn_rili = Utils.findRequiredViewAsType(source, R.id.btn_rili, "field 'btn_rili'", LinearLayout.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.progressbar2 = Utils.findRequiredViewAsType(source, R.id.progressbar2, "field 'progressbar2'", ProgressBar.class);
    target.tv_income_money = Utils.findRequiredViewAsType(source, R.id.tv_income_money, "field 'tv_income_money'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.list_item = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'list_item'", MyListView.class);
  }

  @Override
  public void unbind() {
    RecordSurplusActivity target = this.target;
    // A second unbind throws instead of doing nothing. target is cleared first, so the binding no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and any later use of them fails.
    target.cancel = null;
    target.tv_title = null;
    target.btn_rili = null;
    target.tv_total_money = null;
    target.progressbar = null;
    target.tv_pay_money = null;
    target.progressbar2 = null;
    target.tv_income_money = null;
    target.tv_date = null;
    target.list_item = null;
  }
}
