/*
 * Supplies tab views and fragments to an IndicatorViewPager from three parallel arrays given to
 * setData, which must be called before the pager asks for a count, tab or page. The tab count
 * comes from tabNames, so fragments and tabIcons need at least as many entries.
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

public class MainPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private int[] tabIcons;
    private String[] tabNames;
    private List<Fragment> fragments;
    private LayoutInflater inflater;

    public MainPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        // The inflater is kept to build tab_main views in getViewForTab.
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<Fragment> list, String[] sNames, int[] sIcoList) {
        fragments = list;
        tabNames = sNames;
        tabIcons = sIcoList;
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A view handed back by the pager is reused, and only its icon and text are set again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tab_main, container, false);
        }
        ImageView iv_icon = convertView.findViewById(R.id.iv_icon);
        TextView tv_text = convertView.findViewById(R.id.tv_text);
        iv_icon.setBackgroundResource(tabIcons[position]);
        tv_text.setText(tabNames[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Fragment f = fragments.get(position);
        // Each request gives the fragment a new empty Bundle, replacing any arguments it had
        // before.
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        return f;
    }

}
