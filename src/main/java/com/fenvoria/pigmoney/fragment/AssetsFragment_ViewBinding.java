/*
 * Fills AssetsFragment's view fields from a source view by id and type, and clears them again on
 * unbind. The constructor does all lookups at once, so the fields are usable as soon as it
 * returns.
 */
package com.fenvoria.pigmoney.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.view.swipe.SwipeListView;

public class AssetsFragment_ViewBinding implements Unbinder {
    private AssetsFragment target;

    public AssetsFragment_ViewBinding(AssetsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, naming the field in the message.
        target.list_item = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'list_item'", SwipeListView.class);
        target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", TextView.class);
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
        target.progressbar2 = Utils.findRequiredViewAsType(source, R.id.progressbar2, "field 'progressbar2'", ProgressBar.class);
        target.tv_income_money = Utils.findRequiredViewAsType(source, R.id.tv_income_money, "field 'tv_income_money'", TextView.class);
    }

    @Override
    public void unbind() {
        AssetsFragment target = this.target;
        // A second unbind call finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind call is rejected by the check above.
        this.target = null;

        target.list_item = null;
        target.btn_add = null;
        target.tv_total_money = null;
        target.progressbar = null;
        target.tv_pay_money = null;
        target.progressbar2 = null;
        target.tv_income_money = null;
    }
}
