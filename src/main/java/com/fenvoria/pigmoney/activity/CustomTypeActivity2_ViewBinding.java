/*
 * ButterKnife binding for CustomTypeActivity2. The constructors look up the six annotated views by
 * id and assign them to the activity's fields, and unbind clears those fields again.
 */
package com.fenvoria.pigmoney.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;

public class CustomTypeActivity2_ViewBinding implements Unbinder {
  private CustomTypeActivity2 target;

  public CustomTypeActivity2_ViewBinding(CustomTypeActivity2 target) {
    // With no explicit root, lookups start from the window's decor view, which holds the layout
    // only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public CustomTypeActivity2_ViewBinding(CustomTypeActivity2 target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent or the view has
    // another class.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", LinearLayout.class);
    target.btn_custom = Utils.findRequiredViewAsType(source, R.id.btn_custom, "field 'btn_custom'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_custom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tv_custom'", TextView.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", GridView.class);
  }

  @Override
  public void unbind() {
    CustomTypeActivity2 target = this.target;
    // A second unbind fails here instead of silently touching an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.btn_right = null;
    target.btn_custom = null;
    target.title = null;
    target.tv_custom = null;
    target.grid_view = null;
  }
}
