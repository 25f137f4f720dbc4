/*
 * Hosts a pager with a single "明细" tab that shows a RecordFragment. The pager is joined to a fixed
 * indicator, and swiping is disabled. Each time the screen resumes, it calls
 * AppDataInfo.getZhichuModel when the icon table is empty.
 */
package com.fenvoria.pigmoney.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.adapter.RecordPagerAdapter;
import com.fenvoria.pigmoney.fragment.RecordFragment;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.response.AppDataInfo;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class RecordStatisticsActivity extends BaseActivity {
    @BindView(R.id.tabmain_indicator)
    FixedIndicatorView indicator;

    @BindView(R.id.tabmain_viewPager)
    SViewPager viewPager;

    private IndicatorViewPager indicatorViewPager;
    private RecordPagerAdapter adapter;
    private List<Fragment> fragments;

    /**
     * Tab names and tab icons go with the fragments list by index, so all three must keep the same
     * length and order.
     */
    private String[] tabNames = {"明细"};
    private int[] tabIcons = {R.drawable.selector_maintab_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_statistics);
        setStatusBarTransparent();
        ButterKnife.bind(this);

        // initView runs before initData, so the pager is set up before the adapter is attached.
        initView();
        initData();
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        fragments.add(new RecordFragment());

        adapter = new RecordPagerAdapter(this, getSupportFragmentManager());
        adapter.setData(fragments, tabNames, tabIcons);

        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(adapter);
        indicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                // Tab clicks only add vibration, and false is returned for the library to act on.
                VibratorUtil.instance().click();
                return false;
            }
        });
    }

    @Override
    public void initView() {
        // Pages can only be changed through the indicator, not by swiping.
        viewPager.setCanScroll(false);
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so an empty icon table is refilled even after the first start.
        if (NewIconDBUtil.queryAll().isEmpty()) {
            AppDataInfo.getZhichuModel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
