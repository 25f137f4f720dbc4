/*
 * Assigns LoginActivity's annotated view fields by finding each id under a root view, and clears
 * them again in unbind. The single-argument constructor searches the window's decor view, so the
 * content view must be set first. unbind drops the activity reference and throws if it is called
 * again.
 */
package com.fenvoria.pigmoney.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or belongs to a different view type, with the
        // quoted field name in the message.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
        // The field btn_login is bound to the id btn_login1, so the field name and the id differ
        // here.
        target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login1, "field 'btn_login'", LinearLayout.class);
        target.btn_login2 = Utils.findRequiredViewAsType(source, R.id.btn_login2, "field 'btn_login2'", LinearLayout.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.btn_select = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btn_select'", LinearLayout.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.tv_creatid = Utils.findRequiredViewAsType(source, R.id.tv_creatid, "field 'tv_creatid'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Guards against a second unbind, since target becomes null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.btn_login = null;
        target.btn_login2 = null;
        target.iv_icon = null;
        target.btn_select = null;
        target.tv_tips = null;
        target.tv_creatid = null;
    }
}
