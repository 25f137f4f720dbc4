/*
 * Shows the bookkeeping screen: a swipeable list of records loaded month by month, income, pay and
 * balance totals, a horizontal icon strip and a background image. The type field picks the mode.
 * Mode 0 pages back through all records from the current month, and calendar works as a cursor
 * that each load moves back. Mode 1 shows only the month picked in a wheel dialog. Every path that
 * changes mode, month or data calls onLoadMore and then setTag. EventBus messages trigger those
 * reloads, rebuild the icon strip or swap the background.
 */
package com.fenvoria.pigmoney.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.RecordStatisticsActivity;
import com.fenvoria.pigmoney.activity.RecordSurplusActivity;
import com.fenvoria.pigmoney.adapter.AdapterUtil;
import com.fenvoria.pigmoney.adapter.recycle.RecycleAdapter2;
import com.fenvoria.pigmoney.adapter.recycle.SimpleItemTouchHelperCallback;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.record.NewRecordStatisticsModel;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.BigDecimalUtils;
import com.fenvoria.pigmoney.utils.CountUtil;
import com.fenvoria.pigmoney.utils.DateUtil;
import com.fenvoria.pigmoney.utils.PopWindowUtil;
import com.fenvoria.pigmoney.utils.PrefManager;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.swipe.SwipeListView;
import com.jaltato.customview.RefreshLoadMoreLayout;
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As RefreshLoadMoreLayout.CallBack it is handed to refresh in initData, so pulling past the list
 * end calls onLoadMore.
 */
public class JZFragment extends LazyFragment implements View.OnClickListener, RefreshLoadMoreLayout.CallBack {


    /**
     * In mode 0 this names the next month to read and moves back one month per month read; in mode
     * 1 it holds the picked month and stays put.
     */
    private Calendar calendar;
    @BindView(R.id.list_item)
    SwipeListView list_item;
    /**
     * Mode 0 appends to this list and mode 1 replaces it; callers assign a new list whenever
     * paging must restart.
     */
    private List<UPRecordItemModel> listData = new ArrayList<>();
    private AdapterUtil util;
    /**
     * Size of the full record query, re-read on each mode-0 load; paging ends once listData
     * reaches it.
     */
    private int allSize = 0;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_surplus)
    TextView tv_surplus;
    @BindView(R.id.btn_details)
    LinearLayout btn_details;
    @BindView(R.id.btn_select_time)
    LinearLayout btn_select_time;
    @BindView(R.id.tv_time)
    TextView tv_rili;
    @BindView(R.id.refresh)
    RefreshLoadMoreLayout refresh;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.view_bg)
    ImageView view_bg;
    @BindView(R.id.recyView)
    RecyclerView recyView;
    @BindView(R.id.ll_surplus)
    LinearLayout ll_surplus;

    private RecycleAdapter2 recycleAdapter;

    private int type = 0;//0默认 1日历日期，点击日期跳转自动加载1个月数据

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_jz);
        ButterKnife.bind(this, getContentView());
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
        showMainBg();
        setTypeItem();
        // initData must come before onLoadMore, because it creates calendar and util and sets up
        // refresh, and onLoadMore uses all three.
        initData();
        onLoadMore();
        setTag();
    }

    private void initView() {
        btn_details.setOnClickListener(this);
        btn_select_time.setOnClickListener(this);
        ll_surplus.setOnClickListener(this);
    }

    /**
     * Each call makes a new adapter and ItemTouchHelper over the icons from queryAll(3), so the
     * custom event can rebuild the strip.
     */
    private void setTypeItem() {
        List<NewIconModel> list = NewIconDBUtil.queryAll(3);
        recycleAdapter = new RecycleAdapter2(getActivity(), list);

        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new SimpleItemTouchHelperCallback(recycleAdapter));
        mItemTouchHelper.attachToRecyclerView(recyView);
        recycleAdapter.setItemHelper(mItemTouchHelper);

        recyView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyView.setAdapter(recycleAdapter);
    }

    private void initData() {
        type = 0;
        calendar = Calendar.getInstance();
        util = new AdapterUtil();
        util.setAdapter(getActivity(), list_item, "", 1);
        refresh.init(new RefreshLoadMoreLayout.Config(this));
        refresh.setCanRefresh(false);
        refresh.setCanLoadMore(true);

        allSize = NewRecordDBUtil.queryRecordNotAllModel(Config.TYPE_TRANSFER).size();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        try {
            // The picked month is loaded whole in one query, so load-more is turned off.
            if (type == 1) {
                refresh.setCanLoadMore(false);

                listData = NewRecordDBUtil.queryNotRecordItemModel(calendar.get(Calendar.YEAR),
                        (calendar.get(Calendar.MONTH) + 1), Config.TYPE_TRANSFER);

            } else {
                // Re-reading the count lets records added or deleted since the last load move the
                // end point.
                allSize = NewRecordDBUtil.queryRecordNotAllModel(Config.TYPE_TRANSFER).size();
                refresh.setCanLoadMore(true);
                // Nothing is left to load. The spinner ends and the shown list stays as it is; an
                // emptied list goes on to show the empty view.
                if (!listData.isEmpty() && listData.size() >= allSize) {
                    refresh.stopLoadMore();
                    return;
                }

                // Reads up to 10 months back, stopping once this batch holds more than 10 records
                // or all are loaded. Example: months with 4, 0 and 8 records give batch sizes 4, 4
                // and 12, so the loop stops after three months with calendar three months earlier.
                List<UPRecordItemModel> batch = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    List<UPRecordItemModel> monthRecords = NewRecordDBUtil.queryNotRecordItemModel(calendar.get(Calendar.YEAR),
                            (calendar.get(Calendar.MONTH) + 1), Config.TYPE_TRANSFER);

                    batch.addAll(monthRecords);
                    listData.addAll(monthRecords);
                    // The step comes before the checks, so after a break calendar already names
                    // the first unread month.
                    calendar.add(Calendar.MONTH, -1);
                    if (batch.size() > 10) {
                        break;
                    }
                    if (listData.size() >= allSize) {
                        break;
                    }
                }
            }

            if (!listData.isEmpty()) {
                rl_view.setVisibility(View.GONE);
                list_item.setVisibility(View.VISIBLE);
                util.setData(listData);
            } else {
                rl_view.setVisibility(View.VISIBLE);
                list_item.setVisibility(View.GONE);
            }
            refresh.stopLoadMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String totalPay = "0";
    private String totalIncome = "0";

    /**
     * Sums pay and income as decimal strings, over the picked month's rows in mode 1 and all rows
     * otherwise. In mode 1 onLoadMore leaves calendar unmoved, so both read the same month.
     */
    private void setTag() {
        totalPay = "0";
        totalIncome = "0";

        if (type == 1) {
            List<NewRecordStatisticsModel> list = NewRecordDBUtil.queryRecordDayAllModel(calendar.get(Calendar.YEAR),
                    (calendar.get(Calendar.MONTH) + 1), Config.KEY_MONTH);
            for (NewRecordStatisticsModel entity : list) {
                totalPay = BigDecimalUtils.add(totalPay, entity.getPayMoney());
                totalIncome = BigDecimalUtils.add(totalIncome, entity.getIncomeMoney());
            }
        } else {
            List<NewRecordStatisticsModel> list = NewRecordDBUtil.queryRecordDayAllModel(Config.KEY_ALL);
            for (NewRecordStatisticsModel entity : list) {
                totalPay = BigDecimalUtils.add(totalPay, entity.getPayMoney());
                totalIncome = BigDecimalUtils.add(totalIncome, entity.getIncomeMoney());
            }
        }

        // The balance is income minus pay and, unlike the two totals, skips CountUtil formatting.
        String sub = BigDecimalUtils.sub(totalIncome, totalPay);
        tv_surplus.setText("¥" + sub);
        tv_pay.setText("¥" + CountUtil.getDecimalFormat(totalPay));
        tv_income.setText("¥" + CountUtil.getDecimalFormat(totalIncome));
    }


    @Override
    public void onClick(View view) {
        VibratorUtil.instance().click();
        switch (view.getId()) {
            case R.id.btn_select_time:
                // The button toggles: while the label holds the text written in the else branch,
                // it opens the month picker for mode 1; otherwise it returns to mode 0.
                if ("全部".equals(tv_rili.getText())) {
                    PopWindowUtil.showWheelTime2(getActivity(), view, 1, new ResultListener() {
                        @Override
                        public void onResultLisener(Object entity) {
                            type = 1;
                            calendar = (Calendar) entity;
                            // Months are compared as pattern6 strings, so the current month gets
                            // its own label instead of a date.
                            String pickedMonth = DateUtil.getDateToString(calendar.getTimeInMillis(), DateUtil.pattern6);
                            String thisMonth = DateUtil.getDateToString(Calendar.getInstance().getTimeInMillis(), DateUtil.pattern6);
                            if (thisMonth.equals(pickedMonth)) {
                                tv_rili.setText("本月");
                                tv_date.setText("本月记账");
                            } else {
                                tv_rili.setText(pickedMonth);
                                tv_date.setText(pickedMonth + "记账");
                            }
                            onLoadMore();
                            setTag();
                        }
                    });
                } else {
                    type = 0;
                    // Without this reset the picked month's records would stay listed and paging
                    // would resume from that month, repeating it.
                    listData = new ArrayList<>();
                    calendar = Calendar.getInstance();
                    tv_rili.setText("全部");
                    tv_date.setText("全部记账");
                    onLoadMore();
                    setTag();
                }
                break;
            case R.id.btn_details:
                startActivity(new Intent(getContext(), RecordStatisticsActivity.class));
                break;
            case R.id.ll_surplus:
                RecordSurplusActivity.startActivity(getActivity());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusInfo info) {
        // Codes match by contains on the literal, so any substring of it, such as "data", matches;
        // the first matching branch wins.
        if ("updata".contains(info.getCode())) {
            // In mode 1 onLoadMore re-queries the picked month anyway, so only mode 0 needs its
            // paging restarted.
            if (type != 1) {
                listData = new ArrayList<>();
                calendar = Calendar.getInstance();
            }
            onLoadMore();
            setTag();

        } else if ("custom".contains(info.getCode())) {
            setTypeItem();

        } else if ("viewbg2".contains(info.getCode())) {
            showMainBg();
        }
    }

    private void showMainBg() {
        // A one-character value names a bundled mipmap, for example "1" gives img_main_bg1; a
        // longer value goes to Glide as it is.
        String viewType = PrefManager.getPrefString("extra_output_2", "1");
        if (viewType.length() == 1) {
            int resId = getResources().getIdentifier("img_main_bg" + viewType, "mipmap", Config.PACKAGE);
            Glide.with(getActivity())
                    .load(resId)
                    .into(view_bg);
        } else {
            Glide.with(getActivity())
                    .load(viewType)
                    .into(view_bg);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault() != null) {
            // Without this the bus would keep delivering events to the destroyed fragment.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
