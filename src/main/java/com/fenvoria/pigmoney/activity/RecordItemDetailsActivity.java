/*
 * Shows the records of one category, either all of them loaded page by page while walking back
 * month by month from now, or the records of one picked month, with pay, income, surplus and count
 * totals above the list. The text of tv_date picks the mode: "全部" means all records, and any other
 * text means the month held in calendar. In all-records mode, calendar also works as the cursor
 * for the month walk. listData, calendar and allSize are shared by onLoadMore, setTag, the date
 * button and the EventBus handler. Each path that changes the mode resets this state before it
 * calls onLoadMore and setTag.
 */
package com.fenvoria.pigmoney.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.adapter.AdapterUtil;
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
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.swipe.SwipeListView;
import com.jaltato.customview.RefreshLoadMoreLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordItemDetailsActivity extends BaseActivity implements View.OnClickListener, RefreshLoadMoreLayout.CallBack {
    @BindView(R.id.cancel)
    LinearLayout cancel;

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.list_item)
    SwipeListView list_item;

    @BindView(R.id.view)
    View view;

    @BindView(R.id.btn_rili)
    LinearLayout btn_rili;

    @BindView(R.id.btn_view)
    TextView btn_view;

    @BindView(R.id.tv_surplus)
    TextView tv_surplus;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_pay)
    TextView tv_pay;

    @BindView(R.id.tv_income)
    TextView tv_income;

    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.iv_icon)
    ImageView iv_icon;

    @BindView(R.id.rl_view)
    RelativeLayout rl_view;

    @BindView(R.id.refresh)
    RefreshLoadMoreLayout refresh;

    private Calendar calendar;
    /**
     * Category name from the launching intent; it is the filter for every record, statistics and
     * icon query here.
     */
    private String typeName;

    /**
     * Icons matching typeName; only the first entry is used, for the header icon and for the
     * record button, and both steps are skipped when the list is empty.
     */
    private List<NewIconModel> typeModels = new ArrayList<>();

    public static void startActivity(Context context, String typeName) {
        Intent intent = new Intent(context, RecordItemDetailsActivity.class);
        intent.putExtra("typeName", typeName);
        context.startActivity(intent);
    }

    private AdapterUtil util;
    /**
     * In all-records mode this grows across onLoadMore calls. In month mode each load replaces it
     * with that month's records.
     */
    private List<UPRecordItemModel> listData = new ArrayList<>();
    /**
     * Count of all records in this category; in all-records mode, paging stops once listData
     * reaches it.
     */
    private int allSize = 0;
    private boolean isLoad = false;
    /**
     * Running sums kept as decimal strings so BigDecimalUtils can add them without float rounding.
     */
    private String totalPay = "0", totalIncome = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_details);
        setStatusBarTransparent();
        ButterKnife.bind(this);

        // Registered before the first load so update events are not missed; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);

        // initView must run first: it sets typeName, which initData and the first load use in
        // their queries.
        initView();
        initData();
        // Loads the first page by hand, because the layout only calls onLoadMore when the user
        // pulls for more.
        onLoadMore();
        setTag();
    }

    @Override
    protected void initView() {
        // If the extra is missing, typeName is null and every query below runs with a null name.
        typeName = getIntent().getStringExtra("typeName");
        typeModels = NewIconDBUtil.queryName(typeName, 3);
        if (!typeModels.isEmpty()) {
            int iconId = mContext.getResources().getIdentifier(typeModels.get(0).getIconId(), "drawable", Config.PACKAGE);
            iv_icon.setBackground(mContext.getResources().getDrawable(iconId));
        }
        // The numeric suffix selects the drawable by its resource name, and getIdentifier looks it
        // up in Config.PACKAGE.
        int bgId = mContext.getResources().getIdentifier("shape_activity_bg" + 5, "drawable", Config.PACKAGE);//标题背景
        int btnBgId = mContext.getResources().getIdentifier("shape_activity_btn_bg" + 5, "drawable", Config.PACKAGE);//按钮背景

        view.setBackground(mContext.getResources().getDrawable(bgId));
        btn_view.setBackground(mContext.getResources().getDrawable(btnBgId));

        title.setText(typeName);
        cancel.setOnClickListener(this);
        btn_view.setOnClickListener(this);
        btn_rili.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        util = new AdapterUtil();
        // Starts at the current month; in all-records mode onLoadMore moves it back one month per
        // month it reads.
        calendar = Calendar.getInstance();
        util.setAdapter(mContext, list_item, typeName, 2);
        refresh.init(new RefreshLoadMoreLayout.Config(this));
        // Only pull-to-load-more is used; onRefresh is empty, so pull-to-refresh stays off.
        refresh.setCanRefresh(false);
        refresh.setCanLoadMore(true);
        allSize = NewRecordDBUtil.queryRecordItemTypeModel(typeName).size();
    }

    /**
     * Recomputes the three totals from per-month statistics, over all months in all-records mode
     * or over the month in calendar otherwise. Surplus is income minus pay, so income 30 and pay
     * 12.5 show 17.5.
     */
    private void setTag() {
        // Reset first, since the loops below add onto these fields and repeated calls would
        // otherwise add up.
        totalPay = "0";
        totalIncome = "0";
        List<NewRecordStatisticsModel> statistics;
        if ("全部".equals(tv_date.getText())) {
            statistics = NewRecordDBUtil.queryRecordMonthModel(typeName, Config.KEY_TYPE_ALL);
            for (NewRecordStatisticsModel mod : statistics) {
                totalPay = BigDecimalUtils.add(totalPay, mod.getPayMoney());
                totalIncome = BigDecimalUtils.add(totalIncome, mod.getIncomeMoney());
            }
        } else {
            statistics = NewRecordDBUtil.queryRecordMonthModel(typeName, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, Config.KEY_TYPE_MONTH);
            for (NewRecordStatisticsModel mod : statistics) {
                totalPay = BigDecimalUtils.add(totalPay, mod.getPayMoney());
                totalIncome = BigDecimalUtils.add(totalIncome, mod.getIncomeMoney());
            }
        }

        tv_pay.setText("支出" + "   ¥ " + CountUtil.getDecimalFormat(totalPay));
        tv_income.setText("收入" + "   ¥ " + CountUtil.getDecimalFormat(totalIncome));
        tv_surplus.setText("结余" + "   ¥ " + BigDecimalUtils.sub(totalIncome, totalPay));
    }

    @Override
    public void onLoadMore() {
        try {
            if ("全部".equals(tv_date.getText())) {
                // Counted again on every load so that records added elsewhere raise the limit.
                allSize = NewRecordDBUtil.queryRecordItemTypeModel(typeName).size();
                refresh.setCanLoadMore(true);
                // Once everything is loaded, only the count is refreshed and the list stays as it
                // is.
                if (listData.size() >= allSize) {
                    refresh.stopLoadMore();
                    tv_num.setText("数量" + "   " + allSize);
                    return;
                }

                // Walk back month by month until enough records are loaded
                List<UPRecordItemModel> pageRecords = new ArrayList<>();
                List<UPRecordItemModel> monthRecords;
                // Reads at most 10 months per call, moving calendar back one month after each
                // read, so the next call goes on from the oldest month not yet read. For example,
                // with allSize 8 and months holding 3, 0 and 4 records, the page reaches 7 (more
                // than 5) after the third month and stops there. The next call starts four months
                // back.
                for (int i = 0; i < 10; i++) {
                    monthRecords = NewRecordDBUtil.queryRecordItemTypeModel(typeName, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
                    calendar.add(Calendar.MONTH, -1);

                    pageRecords.addAll(monthRecords);
                    // pageRecords counts only this call's records, while listData grows across
                    // calls.
                    listData.addAll(monthRecords);

                    if (pageRecords.size() > 5 || listData.size() >= allSize) {
                        isLoad = false;
                        break;
                    }
                }
            } else {
                // A single month is loaded in full at once, so loading more is turned off and
                // calendar is not moved.
                refresh.setCanLoadMore(false);
                listData = NewRecordDBUtil.queryRecordItemTypeModel(typeName, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
            }
            // An empty result shows rl_view in place of the list.
            if (!listData.isEmpty()) {
                rl_view.setVisibility(View.GONE);
                list_item.setVisibility(View.VISIBLE);
                util.setData(listData);
            } else {
                rl_view.setVisibility(View.VISIBLE);
                list_item.setVisibility(View.GONE);
            }
            // All-records mode shows the total count even when only part of it is loaded; month
            // mode shows the size of the loaded month.
            if ("全部".equals(tv_date.getText())) {
                tv_num.setText("数量" + "   " + allSize);
            } else {
                tv_num.setText("数量" + "   " + listData.size());
            }
            refresh.stopLoadMore();
        } catch (Exception e) {
            // Any failure while loading is only printed, and then stopLoadMore is skipped.
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View view) {
        // Every click vibrates before its action runs.
        VibratorUtil.instance().click();
        switch (view.getId()) {
            case R.id.cancel://返回
                finish();
                break;
            case R.id.btn_view://记录
                if (!typeModels.isEmpty()) {
                    RecordDataActivity.startActivity(RecordItemDetailsActivity.this, typeModels.get(0));
                }
                break;
            case R.id.btn_rili://选择日期
                // The button toggles the mode. From all records it opens a month picker, and the
                // picked month becomes the new calendar. tv_date is set to that month, so the
                // following onLoadMore takes the month branch.
                if ("全部".equals(tv_date.getText())) {
                    PopWindowUtil.showWheelTime2(RecordItemDetailsActivity.this, btn_rili, 1, new ResultListener() {
                        @Override
                        public void onResultLisener(Object object) {
                            calendar = (Calendar) object;
                            tv_date.setText(DateUtil.getDateToString(calendar.getTimeInMillis(), DateUtil.pattern6));
                            onLoadMore();
                            setTag();
                        }
                    });
                } else {
                    // Going back to all records clears the list and restarts the month walk from
                    // now, so records from the picked month are not loaded twice.
                    listData = new ArrayList<>();
                    calendar = Calendar.getInstance();
                    tv_date.setText("全部");
                    onLoadMore();
                    setTag();
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusInfo info) {
        // In all-records mode the count, list and cursor are reset so the paging starts again from
        // the current month. In month mode only the totals and the month's records are read again.
        if ("updata".contains(info.getCode())) {
            if ("全部".equals(tv_date.getText())) {
                allSize = NewRecordDBUtil.queryRecordItemTypeModel(typeName).size();
                listData = new ArrayList<>();
                calendar = Calendar.getInstance();
            }
            setTag();
            onLoadMore();
        }

    }

    @Override
    public void onDestroy() {
        // Matches the register call in onCreate, so this activity gets no more events after it is
        // destroyed.
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
