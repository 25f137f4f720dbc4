/*
 * Looks up the eight view fields of a RecordDetailsActivity2 by id and assigns them, then sets
 * them back to null in unbind. The one-argument constructor searches the window's decor view, so
 * the content view must already be set.
 */
package com.fenvoria.pigmoney.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.view.swipe.SwipeExpandableListView;

public class RecordDetailsActivity2_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a repeated unbind detectable.
   */
  private RecordDetailsActivity2 target;

  public RecordDetailsActivity2_ViewBinding(RecordDetailsActivity2 target) {
    // The whole window hierarchy is searched, so any id from the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public RecordDetailsActivity2_ViewBinding(RecordDetailsActivity2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class. The quoted text
    // names the field in that error.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.progressbar2 = Utils.findRequiredViewAsType(source, R.id.progressbar2, "field 'progressbar2'", ProgressBar.class);
    target.tv_income_money = Utils.findRequiredViewAsType(source, R.id.tv_income_money, "field 'tv_income_money'", TextView.class);
    // list_item must be a SwipeExpandableListView for the cast to pass.
    target.list_item = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'list_item'", SwipeExpandableListView.class);
  }

  @Override
  public void unbind() {
    RecordDetailsActivity2 target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to its views.
    target.cancel = null;
    target.tv_title = null;
    target.tv_total_money = null;
    target.progressbar = null;
    target.tv_pay_money = null;
    target.progressbar2 = null;
    target.tv_income_money = null;
    target.list_item = null;
  }
}
