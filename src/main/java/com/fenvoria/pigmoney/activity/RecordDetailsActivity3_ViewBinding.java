/*
 * Binds RecordDetailsActivity3's annotated view fields to views found by id under a root view, and
 * clears them again in unbind.
 */
package com.fenvoria.pigmoney.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.view.swipe.SwipeListView;

public class RecordDetailsActivity3_ViewBinding implements Unbinder {
  private RecordDetailsActivity3 target;

  @UiThread
  public RecordDetailsActivity3_ViewBinding(RecordDetailsActivity3 target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailsActivity3_ViewBinding(RecordDetailsActivity3 target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has a
    // different type.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.list_item = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'list_item'", SwipeListView.class);
  }

  /**
   * Can run only once: the first call drops the target and nulls every bound field.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecordDetailsActivity3 target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.tv_title = null;
    target.tv_money = null;
    target.tv_desc = null;
    target.list_item = null;
  }
}
