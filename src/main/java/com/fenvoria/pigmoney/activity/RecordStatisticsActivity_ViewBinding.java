/*
 * Sets the indicator and pager fields of RecordStatisticsActivity from their layout ids, and
 * clears both on unbind.
 */
package com.fenvoria.pigmoney.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

public class RecordStatisticsActivity_ViewBinding implements Unbinder {
    private RecordStatisticsActivity target;

    public RecordStatisticsActivity_ViewBinding(RecordStatisticsActivity target) {
        // Binds from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RecordStatisticsActivity_ViewBinding(RecordStatisticsActivity target, View source) {
        this.target = target;

        // Throws when the id is missing or the view has a different type, and the message names
        // the field.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.tabmain_indicator, "field 'indicator'", FixedIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.tabmain_viewPager, "field 'viewPager'", SViewPager.class);
    }

    @Override
    public void unbind() {
        RecordStatisticsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.viewPager = null;
    }
}
