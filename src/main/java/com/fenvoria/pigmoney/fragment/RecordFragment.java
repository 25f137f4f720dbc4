/*
 * Hosts two RecordDetailsFragment pages in a pager that cannot be swiped, so the only way to
 * change page is through the two tab buttons. The date button is passed on to whichever page is
 * showing. onCreateViewLazy binds the views, then initView wires the tabs and initData builds the
 * adapter and selects page 0. setView keeps the pager, the tab selection and the indicator views
 * in step, and onPageSelected stores the current page in item, which onClick reads to pick
 * fragment1 or fragment2.
 */
package com.fenvoria.pigmoney.fragment;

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
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.shizhefei.fragment.LazyFragment;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class RecordFragment extends LazyFragment implements
        View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.btn_rili)
    LinearLayout btn_rili;

    /**
     * Indicator views view1 and view2, index-aligned with listTV and with the pager positions;
     * setView shows only the one at the selected index.
     */
    private List<View> listView;
    private List<View> listTV;

    @BindView(R.id.viewpager)
    SViewPager viewPager;
    /**
     * Index of the page showing, written only by onPageSelected; it starts at 0 to match the
     * setView(0) that runs before the listener is added.
     */
    private int item = 0;

    /**
     * Set in initData and replaced in instantiateItem, so they point at the page fragments the
     * pager really holds.
     */
    private RecordDetailsFragment fragment1;
    private RecordDetailsFragment fragment2;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_record);
        ButterKnife.bind(this, getContentView());

        initView();
        initData();
    }

    private void initView() {
        cancel.setOnClickListener(this);
        btn_rili.setOnClickListener(this);

        listTV = new ArrayList<>();
        listView = new ArrayList<>();
        // One pass per page; ids are looked up by name, so view1/tv_item1/btn_item1 and
        // view2/tv_item2/btn_item2 must exist in the layout, or findViewById returns null and
        // setting the button listener fails.
        for (int i = 0; i < 2; i++) {
            // Copied into a final local so the anonymous listener captures this pass's index
            // rather than the loop variable.
            final int itemIndex = i;
            listView.add(findViewById(getResources().getIdentifier("view" + (i + 1), "id", Config.PACKAGE)));
            // 获取TextView对象
            listTV.add(findViewById(getResources().getIdentifier("tv_item" + (i + 1), "id", Config.PACKAGE)));

            // 获取按钮对象
            View view = findViewById(getResources().getIdentifier("btn_item" + (i + 1), "id", Config.PACKAGE));
            // 给按钮设置点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VibratorUtil.instance().click();
                    // setView moves the pager; when the page actually changes, onPageSelected then
                    // stores the new index in item.
                    setView(itemIndex);
                }
            });
        }

        // Swiping is turned off, so tab taps are the only way pages change.
        viewPager.setCanScroll(false);
    }

    private void initData() {

        List<Fragment> fragments = new ArrayList<>();
        fragment1 = new RecordDetailsFragment();
        fragment2 = new RecordDetailsFragment();
        fragments.add(fragment1);
        fragments.add(fragment2);
        // A limit of 2 keeps both pages alive once created, so fragment1 and fragment2 stay
        // attached while the other page is showing.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(
                getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = fragments.get(position);
                // Each call gives the page a fresh Bundle whose "position" tells it which tab it
                // belongs to: 0 for the first, 1 for the second.
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A recreated screen gets back its restored pages without getItem, so the date
                // button goes to the page the pager really holds.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    fragment1 = (RecordDetailsFragment) fragment;
                } else {
                    fragment2 = (RecordDetailsFragment) fragment;
                }
                return fragment;
            }
        });

        // Runs before the listener is added, so this first selection does not reach
        // onPageSelected; item already holds 0.
        setView(0);
        viewPager.addOnPageChangeListener(this);

    }

    // 监听单个点击事件
    public void onClick(View view) {
        VibratorUtil.instance().click();
        switch (view.getId()) {
            case R.id.cancel:
                // cancel closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.btn_rili:
                // item 0 sends the date button to fragment1; any other value sends it to
                // fragment2.
                if (item == 0) {
                    fragment1.onClickDate(btn_rili);
                } else {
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
        item = position;
        // The repeat setView targets the page already current, so setCurrentItem does not change
        // the page again and only the tab states are refreshed.
        setView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 切换按钮的选中改变快照
     */
    private void setView(int index) {
        // Moving the pager first lets a tab tap reach onPageSelected. For index 1: tab 1 is
        // selected and view2 shown, while tab 0 is cleared and view1 hidden.
        viewPager.setCurrentItem(index);
        for (int i = 0; i < listTV.size(); i++) {
            if (i == index) {
                // 设置按钮的选中状态
                listTV.get(i).setSelected(true);
                // 设置view的显示和隐藏
                listView.get(i).setVisibility(View.VISIBLE);
            } else {
                listTV.get(i).setSelected(false);
                // INVISIBLE rather than GONE, so the hidden indicator still keeps its space in the
                // layout.
                listView.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }
}
