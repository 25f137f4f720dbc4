/*
 * Sets the view fields of RecordItemDetailsActivity2 from their layout ids and clears them again
 * on unbind. The fields are set one by one in the constructor, and unbind can only run once per
 * binding.
 */
package com.fenvoria.pigmoney.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;

public class RecordItemDetailsActivity2_ViewBinding implements Unbinder {
    private RecordItemDetailsActivity2 target;

    /**
     * Uses the window's decor view as the root, so the content view must be set before binding, as
     * onCreate does.
     */
    public RecordItemDetailsActivity2_ViewBinding(RecordItemDetailsActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public RecordItemDetailsActivity2_ViewBinding(RecordItemDetailsActivity2 target, View source) {
        this.target = target;

        // Each lookup throws when the id is not found under the root or the view has a different
        // type, and the message names the field.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
        target.tv_typename = Utils.findRequiredViewAsType(source, R.id.tv_typename, "field 'tv_typename'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        RecordItemDetailsActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.title = null;
        target.tv_name = null;
        target.tv_total_money = null;
        target.tv_date = null;
        target.tv_account = null;
        target.tv_typename = null;
        target.tv_desc = null;
        target.iv_icon = null;
    }
}
