/*
 * Supplies the fragment pages and icon-and-text tabs of an indicator view pager. setData must run
 * before the pager asks for a count, since getCount reads tabNames and all three arrays are read
 * by the same position. The fragments list, tab names and icon resources are assumed to share one
 * length and order.
 */
package com.fenvoria.pigmoney.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenvoria.pigmoney.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class RecordPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private String[] tabNames;
    private LayoutInflater inflater;
    private List<Fragment> fragments;
    private int[] tabIcons;

    public RecordPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Fragment> fragments, String[] tabNames, int[] tabIcons) {
        this.fragments = fragments;
        this.tabNames = tabNames;
        this.tabIcons = tabIcons;
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // A recycled tab view is reused, so the icon, text and visibility are set again on
            // every call.
            convertView = inflater.inflate(R.layout.tab_main, container, false);
        }
        ImageView iv_icon = convertView.findViewById(R.id.iv_icon);
        TextView tv_text = convertView.findViewById(R.id.tv_text);
        tv_text.setVisibility(View.VISIBLE);
        // tabIcons holds drawable resource ids; the icon is set as the view background, not as its
        // image.
        iv_icon.setBackgroundResource(tabIcons[position]);
        tv_text.setText(tabNames[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Fragment fragment = fragments.get(position);
        // Each request replaces the fragment's arguments with an empty Bundle, dropping any set
        // earlier.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
