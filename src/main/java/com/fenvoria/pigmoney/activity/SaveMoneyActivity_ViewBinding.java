/*
 * Fills the six view fields of SaveMoneyActivity by looking up their ids in a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Each lookup throws if the id is missing or its view has another type, and the
 * field name in the message identifies the failing field.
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

public class SaveMoneyActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; a later unbind call checks this.
     */
    private SaveMoneyActivity target;

    public SaveMoneyActivity_ViewBinding(SaveMoneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SaveMoneyActivity_ViewBinding(SaveMoneyActivity target, View source) {
        this.target = target;

        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.btn_view = Utils.findRequiredViewAsType(source, R.id.btn_view, "field 'btn_view'", TextView.class);
        target.list_item = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'list_item'", SwipeListView.class);
        target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SaveMoneyActivity target = this.target;
        // A second unbind fails here rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the activity.
        this.target = null;

        target.cancel = null;
        target.btn_right = null;
        target.title = null;
        target.btn_view = null;
        target.list_item = null;
        target.rl_view = null;
    }
}
