/*
 * Shows a category's records in two tabs, each a TypeNameFragment hosted in a pager with scrolling
 * turned off through setCanScroll(false). onCreate runs initView before initData, because setView
 * in initData reads the tab lists that initView fills. The tab buttons and onPageSelected both
 * route through setView, and item keeps the current page index. The calendar button hands its
 * click to the fragment on that page. fragment1 and fragment2 are reassigned whenever the pager
 * instantiates a page, so they follow restored instances too.
 */
package com.fenvoria.pigmoney.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.fragment.TypeNameFragment;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 记账类型详情页
 */
public class RecordTypeNameDtailsActivity extends BaseActivity implements View.OnClickListener,ViewPager.OnPageChangeListener{

    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.btn_rili)
    LinearLayout btn_rili;
    @BindView(R.id.viewpager)
    SViewPager viewPager;

    /**
     * Indicator views under the tabs, in tab order; only the selected one is visible.
     */
    private List<View> listView;
    /**
     * Tab label views, in tab order; only the selected one is marked selected.
     */
    private List<View> listTV;

    private TypeNameFragment fragment1;
    private TypeNameFragment fragment2;

    private String typeName;

    /**
     * Current page index, 0 or 1, set by onPageSelected. The initial setView(0) runs before the
     * listener is added, so it leaves this at its starting 0.
     */
    private int item = 0;

    public static void startActivity(Context context,String typeName){
        Intent intent = new Intent(context,RecordTypeNameDtailsActivity.class);
        intent.putExtra("typeName",typeName);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_typename_record);
        setStatusBarTransparent();
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initData() {
        // Read here rather than in initView because getItem closes over this field when building
        // fragment arguments.
        typeName = getIntent().getStringExtra("typeName");
        final List<Fragment> fragments = new ArrayList<>();
        fragment1 = new TypeNameFragment();
        fragment2 = new TypeNameFragment();
        fragments.add(fragment1);
        fragments.add(fragment2);

        // A limit of 2 keeps both pages alive, so each fragment stays valid for the calendar
        // button.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Each call sets fresh arguments holding the page position and typeName.
                Fragment fragment = fragments.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("position",position);
                bundle.putString("typeName",typeName);
                fragment.setArguments(bundle);
                return fragment;
            }
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a recreation the pager restores its old fragments without calling
                // getItem; the calendar button must reach those.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // Position 0 maps to fragment1 and the only other position, 1, to fragment2,
                // matching the two-entry list.
                if (position == 0) {
                    fragment1 = (TypeNameFragment) fragment;
                } else {
                    fragment2 = (TypeNameFragment) fragment;
                }
                return fragment;
            }
        });

        setView(0);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initView() {
        cancel.setOnClickListener(this);
        btn_rili.setOnClickListener(this);

        listTV = new ArrayList<>();
        listView = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // A final copy of the index so each anonymous listener selects its own tab.
            final int finalI = i;
            // view ids are looked up by name: view1, tv_item1, btn_item1, ...
            listView.add(findViewById(getResources().getIdentifier("view" + (i + 1), "id", Config.PACKAGE)));
            listTV.add(findViewById(getResources().getIdentifier("tv_item" + (i + 1), "id", Config.PACKAGE)));
            // A tab button calls setView, whose setCurrentItem lets the pager report a page
            // change, and onPageSelected then updates item.
            findViewById(getResources().getIdentifier("btn_item" + (i + 1), "id", Config.PACKAGE)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VibratorUtil.instance().click();
                    setView(finalI);
                }
            });
        }
        viewPager.setCanScroll(false);
    }

    @Override
    public void onClick(View v) {
        VibratorUtil.instance().click();
        switch (v.getId()){
            case R.id.cancel:
                finish();
                break;
            case R.id.btn_rili:
                // Forwards to the fragment on the current page, with the button as the anchor
                // view.
                if (item == 0){
                    fragment1.onClickDate(btn_rili);
                }else {
                    fragment2.onClickDate(btn_rili);
                }
                break;

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Records the page so the calendar button targets the right fragment.
        item = position;
        setView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * index must be below listTV.size(). It selects that page and its tab and hides the other
     * indicators.
     */
    private void setView(int index) {
        viewPager.setCurrentItem(index);
        for (int i = 0; i < listTV.size(); i++) {
            // INVISIBLE rather than GONE keeps the unselected indicators' layout space.
            if (i == index) {
                listTV.get(i).setSelected(true);
                listView.get(i).setVisibility(View.VISIBLE);
            } else {
                listTV.get(i).setSelected(false);
                listView.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }
}
