/*
 * Stand-in for IndicatorViewPager of the com.shizhefei ViewPagerIndicator library, which no
 * registry serves: joins an Indicator to a ViewPager of fragments, so that a tab click shows its
 * page and a page change selects its tab. Written from this app's callers.
 */
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class IndicatorViewPager {
    private Indicator indicator;
    private ViewPager viewPager;
    private Indicator.OnIndicatorItemClickListener onIndicatorItemClickListener;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                IndicatorViewPager.this.indicator.setCurrentItem(position);
            }
        });
    }

    /** Fills the pager with the adapter's fragments and the indicator with its tabs. */
    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        viewPager.setAdapter(adapter.pagerAdapter);
        List<View> tabs = new ArrayList<>();
        ViewGroup container = indicator instanceof ViewGroup ? (ViewGroup) indicator : null;
        for (int i = 0; i < adapter.getCount(); i++) {
            tabs.add(adapter.getViewForTab(i, null, container));
        }
        indicator.setTabs(tabs, new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                if (onIndicatorItemClickListener != null
                        && onIndicatorItemClickListener.onItemClick(clickItemView, position)) {
                    return true;
                }
                viewPager.setCurrentItem(position, false);
                indicator.setCurrentItem(position);
                return true;
            }
        });
        indicator.setCurrentItem(viewPager.getCurrentItem());
    }

    /** Called before a tab click switches the page; returning true keeps the page. */
    public void setOnIndicatorItemClickListener(Indicator.OnIndicatorItemClickListener listener) {
        onIndicatorItemClickListener = listener;
    }

    /** Tabs and fragment pages, matched by position. */
    public abstract static class IndicatorFragmentPagerAdapter {
        private FragmentPagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            // Only the page shown gets a true user-visible hint, which LazyFragment waits for.
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);
    }
}
