/*
 * Attaches each view field of SaveMainActivity by looking up its id in the given view and casting
 * it to the field's type; a missing view fails with an error naming the field. The single-argument
 * constructor searches the activity's window decor view. unbind clears every field and may be
 * called only once.
 */
package com.fenvoria.pigmoney.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.view.MyGridView;
import com.fenvoria.pigmoney.view.swipe.SwipeListView;

public class SaveMainActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind sees null and throws.
   */
  private SaveMainActivity target;

  public SaveMainActivity_ViewBinding(SaveMainActivity target) {
    // Uses the whole window as the search root, so every id must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SaveMainActivity_ViewBinding(SaveMainActivity target, View source) {
    this.target = target;

    // The description string only labels the error raised when the view is missing or has the
    // wrong type.
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_save_money = Utils.findRequiredViewAsType(source, R.id.tv_save_money, "field 'tv_save_money'", TextView.class);
    target.tv_sy_money = Utils.findRequiredViewAsType(source, R.id.tv_sy_money, "field 'tv_sy_money'", TextView.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", MyGridView.class);
    target.list_item = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'list_item'", SwipeListView.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    target.btn_details = Utils.findRequiredViewAsType(source, R.id.btn_details, "field 'btn_details'", LinearLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
    target.view_bg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'view_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SaveMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call fails fast instead of clearing them again.
    this.target = null;

    // Dropping the view references lets the views be garbage collected while the activity object
    // still exists.
    target.tv_total_money = null;
    target.tv_save_money = null;
    target.tv_sy_money = null;
    target.grid_view = null;
    target.list_item = null;
    target.rl_view = null;
    target.btn_details = null;
    target.cancel = null;
    target.view_bg = null;
  }
}
