/*
 * Shows the account list with the overall balance plus pay and income totals for a date period.
 * Lazy view creation binds views, builds the list adapter and runs the year loader. Each loader
 * (week, month, year) sets the period fields, queries statistics rows into models and calls
 * onRefresh. onRefresh reloads the accounts, sums the money strings and posts message 100 to
 * mHandler, which writes the texts and progress bars and hands the list to the adapter. EventBus
 * update events and the item edit popup rerun the loader chosen by type; type is never reassigned
 * here, so those reloads use the month loader although the first load uses the year loader.
 */
package com.fenvoria.pigmoney.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.AccountDtailsActivity;
import com.fenvoria.pigmoney.activity.AddAccountActivity;
import com.fenvoria.pigmoney.adapter.CommonAdapter;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.record.NewRecordStatisticsModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.BigDecimalUtils;
import com.fenvoria.pigmoney.utils.CountUtil;
import com.fenvoria.pigmoney.utils.DateUtil;
import com.fenvoria.pigmoney.utils.IntentUtils;
import com.fenvoria.pigmoney.utils.PopWindowUtil;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.swipe.SwipeListView;
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssetsFragment extends LazyFragment implements View.OnClickListener {

    @BindView(R.id.list_item)
    SwipeListView list_item;
    /**
     * Created once in initData; onRefresh replaces listData, so new rows reach the adapter only
     * through setData in mHandler.
     */
    private CommonAdapter<NewIconModel> adapter;
    /**
     * Period bounds in milliseconds written by each loader; only the week loader passes them to
     * its query.
     */
    private long startTime, endTime;
    /**
     * Statistics rows for the period; null or empty makes mHandler show zero pay and income.
     */
    private List<NewRecordStatisticsModel> models;
    /**
     * Reference date taken when initData runs; the month and year loaders read its year and month.
     */
    private Calendar calendar;
    private Calendar startCalendar;
    private Calendar endCalendar;
    @BindView(R.id.btn_add)
    TextView btn_add;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.progressbar2)
    ProgressBar progressbar2;
    @BindView(R.id.tv_income_money)
    TextView tv_income_money;
    /**
     * 0 selects the week loader, 1 the month loader, anything else the year loader on reloads.
     */
    private int type = 1;
    /**
     * Decimal strings summed in onRefresh and read by mHandler when it formats the display.
     */
    private String income, pay, totalmoney;


    private List<NewIconModel> listData;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_asset);
        // EventBus throws if the same subscriber registers twice, so a repeated lazy view creation
        // must check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Binding has to come before initView and initData, which use btn_add and list_item.
        ButterKnife.bind(this, getContentView());
        initView();
        initData();
        setYearData();
    }


    private void initData() {
        calendar = Calendar.getInstance();
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        listData = new ArrayList<>();
        adapter = new CommonAdapter<NewIconModel>(this.getContext(), listData, R.layout.list_account) {
            @Override
            public void bindData(int nowPs, CommonAdapter.ViewHolder vh, final NewIconModel data) {
                RelativeLayout ll_view = (RelativeLayout) vh.get(R.id.ll_view);
                ImageView item_ico = (ImageView) vh.get(R.id.iv_icon);
                TextView tv_item_title = (TextView) vh.get(R.id.tv_item_title);

                TextView tv_item_money = (TextView) vh.get(R.id.tv_item_money);
                TextView tv_item_updata = (TextView) vh.get(R.id.btn_updata);
                // The icon is looked up by drawable name in Config.PACKAGE; a name with no match
                // yields resource id 0.
                item_ico.setImageResource(getResources().getIdentifier(data.getIconId(), "drawable", Config.PACKAGE));
                tv_item_title.setText(data.getName());
                tv_item_money.setText("¥ " + CountUtil.getDecimalFormat(data.getMoney()));
                ll_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VibratorUtil.instance().click();
                        AccountDtailsActivity.startActivity(getActivity(), data);
                    }
                });
                tv_item_updata.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VibratorUtil.instance().click();
                        PopWindowUtil.showEiditAccount(getActivity(), list_item, data.getName(), data.getIconId(), data, new ResultListener() {
                            @Override
                            public void onResultLisener(Object object) {
                                String result = (String) object;
                                // A result of "2" drops the row locally before the reload below
                                // queries the accounts again.
                                if ("2".equals(result)) {
                                    listData.remove(data);
                                }
                                if (type == 0) {
                                    setWeekData();
                                } else if (type == 1) {
                                    setMonthData();
                                } else {
                                    setYearData();
                                }


                            }
                        });
                    }
                });

            }
        };
        list_item.setAdapter(adapter);
    }


    private void initView() {
        btn_add.setOnClickListener(this);


    }


    private void setWeekData() {
        startTime = DateUtil.getOneWeekDay(startCalendar.getTimeInMillis());
        // 7 * 24 * 60 * 60 * 1000L is 604,800,000 ms, so endTime is exactly seven days after the
        // week start.
        endTime = startTime + 7 * 24 * 60 * 60 * 1000L;
        models = NewRecordDBUtil.queryRecordWeekModel(startCalendar.get(Calendar.YEAR),
                startTime, endTime, Config.KEY_TYPE_ACCOUNT_WEEK);
        onRefresh();
    }

    private void setMonthData() {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // This set leaves MILLISECOND untouched, so the start keeps the milliseconds from
        // Calendar.getInstance.
        startCalendar.set(year, month, 1, 0, 0, 0);
        // For December (month 11), month + 1 is 12, which the lenient Calendar rolls to January of
        // the next year.
        endCalendar.set(year, month + 1, 1, 0, 0, 0);
        startTime = startCalendar.getTimeInMillis();
        endTime = endCalendar.getTimeInMillis();
        // Calendar months are zero-based, so March (2) is passed as 3.
        models = NewRecordDBUtil.queryRecordMonthModel(year, month + 1, Config.KEY_TYPE_ACCOUNT_MONTH);
        onRefresh();
    }

    private void setYearData() {
        int year = calendar.get(Calendar.YEAR);
        startCalendar.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        endCalendar.set(year + 1, Calendar.JANUARY, 1, 0, 0, 0);
        startTime = startCalendar.getTimeInMillis();
        endTime = endCalendar.getTimeInMillis();
        // The year query takes no year or time range; the bounds set above are not passed to it.
        models = NewRecordDBUtil.queryRecordYearModel(Config.KEY_TYPE_ACCOUNT_YEAR);
        onRefresh();
    }

    private void onRefresh() {
        // Replaces the listData reference; the adapter still holds the old list until mHandler
        // calls setData.
        listData= NewIconDBUtil.queryAll(4);
        totalmoney = "0";
        income = "0";
        pay = "0";
        // An account whose money fails to parse is skipped by the catch, leaving the running total
        // unchanged.
        for (NewIconModel model : listData) {
            try {
                totalmoney = BigDecimalUtils.add(model.getMoney(), totalmoney);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Unlike the account loop, no parse failure is caught here.
        for (NewRecordStatisticsModel model : models) {
            pay = BigDecimalUtils.add(pay, model.getPayMoney());
            income = BigDecimalUtils.add(income, model.getIncomeMoney());
        }
        // Display work is handed to mHandler; 100 is the only message code it acts on.
        mHandler.sendEmptyMessage(100);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                if (models == null || models.isEmpty()) {
                    // This branch shows the total without the "¥ " prefix used in the other
                    // branch.
                    tv_total_money.setText(CountUtil.getDecimalFormat(totalmoney));
                    tv_pay_money.setText("¥ 0.00");
                    tv_income_money.setText("¥ 0.00");
                    progressbar.setProgress(0);
                    progressbar2.setProgress(0);
                } else {
                    tv_total_money.setText("¥ " + CountUtil.getDecimalFormat(totalmoney));
                    tv_pay_money.setText("¥ " + CountUtil.getDecimalFormat(pay));
                    tv_income_money.setText("¥ " + CountUtil.getDecimalFormat(income));
                    // Each bar shows its share of total + pay + income, truncated to a whole
                    // percent: total 800, pay 100, income 100 gives 1000, so both bars are at 10;
                    // if all three are 0, 0/0 is NaN and the int cast gives 0.
                    double total = Double.parseDouble(BigDecimalUtils.add(BigDecimalUtils.add(totalmoney, pay), income));
                    progressbar.setProgress((int) (Double.parseDouble(pay) * 100 / total));
                    progressbar2.setProgress((int) (Double.parseDouble(income) * 100 / total));
                }
                adapter.setData(listData);
            }
        }
    };


    //EventBus接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusInfo info) {
        // contains tests whether the code is a substring of these literals, so a code such as
        // "data" also matches both; a null code throws.
        if ("updata_account".contains(info.getCode()) || "updata".contains(info.getCode())) {
            if (type == 0) {
                setWeekData();
            } else if (type == 1) {
                setMonthData();
            } else {
                setYearData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        VibratorUtil.instance().click();
        switch (v.getId()) {
            case R.id.btn_add:
                IntentUtils.startActivity(getActivity(), AddAccountActivity.class);
                break;
            // Only btn_add gets this listener in initView, so this case is reached only if another
            // view registers the fragment.
            case R.id.cancel:
                getActivity().finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault() != null) {
            // Pairs with the register in onCreateViewLazy so the destroyed fragment receives no
            // further events.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


}
