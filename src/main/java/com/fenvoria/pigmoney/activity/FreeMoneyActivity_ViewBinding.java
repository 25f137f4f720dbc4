/*
 * ButterKnife binding for FreeMoneyActivity. It resolves the nine annotated views by id, including
 * the MyGridView and the ProgressBar, and writes them into the activity's fields. unbind nulls
 * those fields and refuses a second call.
 */
package com.fenvoria.pigmoney.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.view.MyGridView;

public class FreeMoneyActivity_ViewBinding implements Unbinder {
  private FreeMoneyActivity target;

  public FreeMoneyActivity_ViewBinding(FreeMoneyActivity target) {
    // The decor view holds the layout only after setContentView, which is why the activity binds
    // immediately after setting it.
    this(target, target.getWindow().getDecorView());
  }

  public FreeMoneyActivity_ViewBinding(FreeMoneyActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class fails at once with the quoted field name, rather
    // than leaving the field null.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", MyGridView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FreeMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the check above.
    this.target = null;

    target.cancel = null;
    target.title = null;
    target.grid_view = null;
    target.tv_progress = null;
    target.tv_desc = null;
    target.tv_name = null;
    target.tv_total_money = null;
    target.iv_icon = null;
    target.progressbar = null;
  }
}
