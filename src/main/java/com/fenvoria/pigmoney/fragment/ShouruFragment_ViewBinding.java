/*
 * Binds ShouruFragment's grid_view by id and type in the constructor and sets it back to null in
 * unbind, which throws if the bindings were already cleared.
 */
package com.fenvoria.pigmoney.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;

public class ShouruFragment_ViewBinding implements Unbinder {
  private ShouruFragment target;

  public ShouruFragment_ViewBinding(ShouruFragment target, View source) {
    this.target = target;

    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", GridView.class);
  }

  @Override
  public void unbind() {
    ShouruFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid_view = null;
  }
}
