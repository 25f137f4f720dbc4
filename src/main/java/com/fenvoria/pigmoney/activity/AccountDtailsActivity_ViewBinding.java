/*
 * Butter Knife view binding for AccountDtailsActivity. The constructor looks up each annotated
 * view by id under a root view and writes it into the activity's package-private field; unbind
 * sets those fields back to null. The one-argument constructor uses the window's decor view as the
 * root, so the content view must already be set for the lookups to succeed.
 */
package com.fenvoria.pigmoney.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.view.swipe.SwipeListView;
import com.jaltato.customview.RefreshLoadMoreLayout;

// Generated code from Butter Knife. Do not modify!
public class AccountDtailsActivity_ViewBinding implements Unbinder {
  private AccountDtailsActivity target;

  public AccountDtailsActivity_ViewBinding(AccountDtailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountDtailsActivity_ViewBinding(AccountDtailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field from the quoted description.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
    target.btn_rili = Utils.findRequiredViewAsType(source, R.id.btn_rili, "field 'btn_rili'", LinearLayout.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.progressbar2 = Utils.findRequiredViewAsType(source, R.id.progressbar2, "field 'progressbar2'", ProgressBar.class);
    target.tv_income_money = Utils.findRequiredViewAsType(source, R.id.tv_income_money, "field 'tv_income_money'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.list_item = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'list_item'", SwipeListView.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLoadMoreLayout.class);
  }

  @Override
  public void unbind() {
    AccountDtailsActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above fail on any later call. The local copy is still
    // used to null the fields.
    this.target = null;

    target.cancel = null;
    target.btn_rili = null;
    target.btn_add = null;
    target.tv_date = null;
    target.tv_total_money = null;
    target.progressbar = null;
    target.tv_pay_money = null;
    target.progressbar2 = null;
    target.tv_income_money = null;
    target.tv_name = null;
    target.iv_icon = null;
    target.list_item = null;
    target.rl_view = null;
    target.refresh = null;
  }
}
