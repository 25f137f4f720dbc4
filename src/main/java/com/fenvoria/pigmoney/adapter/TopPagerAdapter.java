/*
 * Supplies text-only tabs and their fragment pages to an indicator view pager. setData must be
 * called before use, since getCount reads tabNames, and each fragment is told its page index
 * through a "position" argument.
 */
package com.fenvoria.pigmoney.adapter;

import android.content.Context;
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

public class TopPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] tabNames;
    private LayoutInflater inflater;
    public TopPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        inflater = LayoutInflater.from(context);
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
        // The tab_top layout is cast as a TextView, so its root view must be a TextView or this
        // cast throws.
        TextView textView = (TextView) convertView;
        textView.setText(tabNames[position]);
        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Fragment fragment = fragments.get(position);
        Bundle args = new Bundle();
        // Each request replaces the fragment's arguments, so "position" is always the index the
        // pager asked for.
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;

    }
}
