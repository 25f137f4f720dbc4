/*
 * Assigns the five @BindView fields of BackupHistoryActivity from their layout ids and later
 * clears them. The one-argument constructor searches the activity window's decor view.
 */
package com.fenvoria.pigmoney.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.view.swipe.SwipeListView;

public class BackupHistoryActivity_ViewBinding implements Unbinder {
  private BackupHistoryActivity target;

  public BackupHistoryActivity_ViewBinding(BackupHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BackupHistoryActivity_ViewBinding(BackupHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view there is not the requested class, and
    // the message names the field.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", SwipeListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  public void unbind() {
    BackupHistoryActivity target = this.target;
    // target is cleared before the fields, so a second unbind call is detected and throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.rl_view = null;
    target.grid_view = null;
    target.tv_title = null;
    target.tv_text = null;
  }
}
