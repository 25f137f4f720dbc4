/*
 * Stand-in for Indicator of the com.shizhefei ViewPagerIndicator library, which no registry
 * serves: a row of tabs that IndicatorViewPager fills and keeps in step with its pager. Written
 * from this app's callers.
 */
package com.shizhefei.view.indicator;

import android.view.View;

import java.util.List;

public interface Indicator {

    /** Shows tabs in order; a click on one reaches listener with its index. */
    void setTabs(List<View> tabs, OnIndicatorItemClickListener listener);

    /** Marks the tab at position selected and the others not. */
    void setCurrentItem(int position);

    interface OnIndicatorItemClickListener {
        /** true: the click is handled, the page stays. */
        boolean onItemClick(View clickItemView, int position);
    }
}
