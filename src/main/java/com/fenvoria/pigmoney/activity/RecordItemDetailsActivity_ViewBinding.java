/*
 * Sets the view fields of RecordItemDetailsActivity from their layout ids and clears them again on
 * unbind. The constructor binds each field to the view with the same id under the given root.
 * unbind drops these references and works only once per binding.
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
import com.fenvoria.pigmoney.view.swipe.SwipeListView;
import com.jaltato.customview.RefreshLoadMoreLayout;

public class RecordItemDetailsActivity_ViewBinding implements Unbinder {
    private RecordItemDetailsActivity target;

    public RecordItemDetailsActivity_ViewBinding(RecordItemDetailsActivity target) {
        // The decor view is searched, so setContentView must have run before this constructor.
        this(target, target.getWindow().getDecorView());
    }

    public RecordItemDetailsActivity_ViewBinding(RecordItemDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing or the view has a different type, and
        // the message names the field.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.list_item = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'list_item'", SwipeListView.class);
        // This field is typed as plain View, so no cast check is done for it.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.btn_rili = Utils.findRequiredViewAsType(source, R.id.btn_rili, "field 'btn_rili'", LinearLayout.class);
        target.btn_view = Utils.findRequiredViewAsType(source, R.id.btn_view, "field 'btn_view'", TextView.class);
        target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLoadMoreLayout.class);
    }

    @Override
    public void unbind() {
        RecordItemDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.title = null;
        target.list_item = null;
        target.view = null;
        target.btn_rili = null;
        target.btn_view = null;
        target.tv_surplus = null;
        target.tv_date = null;
        target.tv_pay = null;
        target.tv_income = null;
        target.tv_num = null;
        target.iv_icon = null;
        target.rl_view = null;
        target.refresh = null;
    }
}
