/*
 * Binds SaveMoneyArchiveActivity's four view fields to views found by id, using the window's decor
 * view when no root is given. unbind clears them again and may run only once.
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

public class SaveMoneyArchiveActivity_ViewBinding implements Unbinder {

    private SaveMoneyArchiveActivity target;

    public SaveMoneyArchiveActivity_ViewBinding(SaveMoneyArchiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SaveMoneyArchiveActivity_ViewBinding(SaveMoneyArchiveActivity target, View source) {
        this.target = target;
        // Each lookup fails when the id is absent or the view has a different type.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.list_item = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'list_item'", SwipeListView2.class);
        target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SaveMoneyArchiveActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.tv_title = null;
        target.list_item = null;
        target.rl_view = null;
    }
}
