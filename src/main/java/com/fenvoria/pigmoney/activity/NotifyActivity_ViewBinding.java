/*
 * Finds NotifyActivity's eight views by ID, in the window's decor view or in a given root view,
 * and assigns each one to the activity field of matching type. The description strings name each
 * field so a failed lookup can report it. unbind clears the stored activity and then every field,
 * and calling it again throws because target is already null.
 */
package com.fenvoria.pigmoney.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.view.swipe.SwipeListView2;

public class NotifyActivity_ViewBinding implements Unbinder {
  private NotifyActivity target;

  public NotifyActivity_ViewBinding(NotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotifyActivity_ViewBinding(NotifyActivity target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", LinearLayout.class);
    target.btn_course = Utils.findRequiredViewAsType(source, R.id.btn_course, "field 'btn_course'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.list_item = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'list_item'", SwipeListView2.class);
    target.ll_view1 = Utils.findRequiredViewAsType(source, R.id.ll_view1, "field 'll_view1'", LinearLayout.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", TextView.class);
  }

  @Override
  public void unbind() {
    NotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that the null check above catches any repeat call.
    this.target = null;

    target.cancel = null;
    target.btn_right = null;
    target.btn_course = null;
    target.title = null;
    target.list_item = null;
    target.ll_view1 = null;
    target.rl_view = null;
    target.btn_add = null;
  }
}
