/*
 * ButterKnife binding that fills the cancel, btn_right, title and grid_view fields of
 * CustomTypeActivity from its layout. unbind nulls those fields again, and a second unbind throws.
 */
package com.fenvoria.pigmoney.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;

public class CustomTypeActivity_ViewBinding implements Unbinder {
  private CustomTypeActivity target;

  public CustomTypeActivity_ViewBinding(CustomTypeActivity target) {
    // The activity's decor view is used as the lookup root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomTypeActivity_ViewBinding(CustomTypeActivity target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", GridView.class);
  }

  @Override
  public void unbind() {
    CustomTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.btn_right = null;
    target.title = null;
    target.grid_view = null;
  }
}
