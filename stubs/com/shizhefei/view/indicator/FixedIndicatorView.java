/*
 * Stand-in for FixedIndicatorView of the com.shizhefei ViewPagerIndicator library, which no
 * registry serves: tabs side by side in equal widths, with an optional centre view between the
 * two halves. Written from this app's callers.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private List<View> tabs = new ArrayList<>();
    private View centerView;

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Places view in the middle of the tabs; it is no tab and has no index. */
    public void setCenterView(View view) {
        centerView = view;
        layoutTabs();
    }

    @Override
    public void setTabs(List<View> tabs, final OnIndicatorItemClickListener listener) {
        this.tabs = tabs;
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            tabs.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
        layoutTabs();
    }

    @Override
    public void setCurrentItem(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
    }

    private void layoutTabs() {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            if (centerView != null && i == tabs.size() / 2) {
                addView(centerView);
            }
            addView(tabs.get(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (centerView != null && tabs.isEmpty()) {
            addView(centerView);
        }
    }
}
