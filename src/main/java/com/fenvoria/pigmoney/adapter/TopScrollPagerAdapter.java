/*
 * Supplies text tabs sized to their labels, plus fragment pages, to an indicator view pager.
 * setData must run first, since getCount reads tabNames. Each tab's width is worked out from the
 * measured width of its label text, so longer labels give wider tabs.
 */
package com.fenvoria.pigmoney.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenvoria.pigmoney.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class TopScrollPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] tabNames;
    private LayoutInflater inflater;
    private Context context;

    public TopScrollPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setData(List<Fragment> fragments, String[] tabNames) {
        this.fragments = fragments;
        this.tabNames = tabNames;
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(tabNames[position]);
        // The width is the measured text width times 1.3 plus 6 pixels, truncated to an int: a
        // label measuring 42 gives (int) 54.6 = 54, then 60.
        textView.setWidth((int) (getTextWidth(textView) * 1.3f) + 6);
        return textView;
    }

    private int getTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
        // left plus width is the right edge of the drawn text, so any offset before the first
        // glyph is counted too.
        return bounds.left + bounds.width();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Fragment fragment = fragments.get(position);
        Bundle args = new Bundle();
        // Each request replaces the fragment's arguments with an empty Bundle, dropping any set
        // before.
        fragment.setArguments(args);
        return fragment;
    }
}
