/*
 * Binds RecordTypeNameDtailsActivity's cancel button, calendar button and pager fields to views
 * found by id under a root view, and nulls them again in unbind.
 */
package com.fenvoria.pigmoney.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;
import com.shizhefei.view.viewpager.SViewPager;

public class RecordTypeNameDtailsActivity_ViewBinding implements Unbinder {
  private RecordTypeNameDtailsActivity target;

  @UiThread
  public RecordTypeNameDtailsActivity_ViewBinding(RecordTypeNameDtailsActivity target) {
    // With no root given, it searches the window's decor view, so the whole activity layout is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordTypeNameDtailsActivity_ViewBinding(RecordTypeNameDtailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or of another type.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
    target.btn_rili = Utils.findRequiredViewAsType(source, R.id.btn_rili, "field 'btn_rili'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", SViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordTypeNameDtailsActivity target = this.target;
    // unbind works once; a repeat call finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.btn_rili = null;
    target.viewPager = null;
  }
}
