/*
 * Binds each of SettingActivity's thirteen view fields to the view with the matching id. When only
 * the activity is given, the lookup starts from the window's decor view, so the activity's content
 * must already be set. unbind nulls every field and detaches the target. After that the binding
 * cannot be used again, and a second unbind throws IllegalStateException.
 */
package com.fenvoria.pigmoney.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;

public class SettingActivity_ViewBinding implements Unbinder {

    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Passing the decor view makes every lookup search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;
        // Each lookup throws when the id is missing from the layout or the view is not the
        // declared class, so a layout change that renames or retypes a row fails at bind time. The
        // field name in quotes is used in that error message.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
        // The tv_title view goes into the field named title, so the field name and the id differ
        // here.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.btn_about = Utils.findRequiredViewAsType(source, R.id.btn_about, "field 'btn_about'", RelativeLayout.class);
        target.btn_help = Utils.findRequiredViewAsType(source, R.id.btn_help, "field 'btn_help'", RelativeLayout.class);
        target.btn_privacy = Utils.findRequiredViewAsType(source, R.id.btn_privacy, "field 'btn_privacy'", RelativeLayout.class);
        target.btn_agreement = Utils.findRequiredViewAsType(source, R.id.btn_agreement, "field 'btn_agreement'", RelativeLayout.class);
        target.btn_update = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btn_update'", RelativeLayout.class);
        target.btn_notify = Utils.findRequiredViewAsType(source, R.id.btn_notify, "field 'btn_notify'", RelativeLayout.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.btn_quit = Utils.findRequiredViewAsType(source, R.id.btn_quit, "field 'btn_quit'", TextView.class);
        target.btn_zx = Utils.findRequiredViewAsType(source, R.id.btn_zx, "field 'btn_zx'", TextView.class);
        target.btn_fankui = Utils.findRequiredViewAsType(source, R.id.btn_fankui, "field 'btn_fankui'", RelativeLayout.class);
        target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // The target is read into a local and this.target is cleared before the fields, so any
        // later unbind call fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, and click handling that touches them
        // would fail.
        target.cancel = null;
        target.title = null;
        target.btn_about = null;
        target.btn_help = null;
        target.btn_privacy = null;
        target.btn_agreement = null;
        target.btn_update = null;
        target.btn_notify = null;
        target.tv_tips = null;
        target.btn_quit = null;
        target.btn_zx = null;
        target.btn_fankui = null;
        target.btn_share = null;
    }
}
