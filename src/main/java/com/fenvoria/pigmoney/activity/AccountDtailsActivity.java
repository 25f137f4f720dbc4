/*
 * Shows one account's details: header totals, pay and income progress bars, and a list of the
 * account's records. The list is loaded a page at a time, going back one calendar month per step.
 * The account is chosen by the name, opening money and icon id that startActivity puts into the
 * Intent. setTag must run before onLoadMore, because it builds the per-time totals map that
 * onLoadMore passes to the list adapter with the records. Both run again, with paging reset to the
 * current month, when an EventBus event arrives whose code is contained in "updata".
 */
package com.fenvoria.pigmoney.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.BigDecimalUtils;
import com.fenvoria.pigmoney.utils.CountUtil;
import com.fenvoria.pigmoney.utils.IntentUtils;
import com.fenvoria.pigmoney.utils.LogUtil;
import com.fenvoria.pigmoney.utils.StringUtils;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.swipe.SwipeListView;
import com.jaltato.customview.RefreshLoadMoreLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountDtailsActivity extends BaseActivity implements View.OnClickListener, RefreshLoadMoreLayout.CallBack {

    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.btn_rili)
    LinearLayout btn_rili;
    @BindView(R.id.btn_add)
    TextView btn_add;
    @BindView(R.id.tv_date)
    TextView tv_date;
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
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.list_item)
    SwipeListView list_item;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;
    @BindView(R.id.refresh)
    RefreshLoadMoreLayout refresh;
    private AdapterUtil adapterUtil;
    /**
     * Although it starts at today, it holds the month the next onLoadMore call will query. Each
     * loop step moves it back one month, and it keeps that position between calls.
     */
    private Calendar startCalendar;  //当前日期
    private int type = 1;
    private String payMoney, incomeMoney;
    private int allSize = 0;
    /**
     * Per-time pay and income totals built by setTag and passed to the adapter with every page;
     * each setTag call replaces it with a new map.
     */
    private HashMap<String, NewRecordStatisticsModel> hashMap;
    private boolean isLoad = false;
    private String initMoney, iconid;
    private String name = "";
    /**
     * All records loaded so far across pages; onLoadMore stops once its size reaches allSize.
     */
    private List<UPRecordItemModel> listData = new ArrayList<>();


    /**
     * Puts the account's name, opening money and icon id under the keys "name", "money" and
     * "iconid", which initData reads back. A null model starts the screen with no extras, so name
     * and iconid are read as null.
     */
    public static void startActivity(Context context, NewIconModel accountModel) {
        Intent intent = new Intent(context, AccountDtailsActivity.class);
        if (accountModel != null) {
            intent.putExtra("name", accountModel.getName());
            intent.putExtra("money", accountModel.getInitMoney());
            intent.putExtra("iconid", accountModel.getIconId());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        EventBus.getDefault().register(this);
        setStatusBarTransparent();
        // The @BindView fields are filled here and used by everything below. initView must come
        // before initData because it creates adapterUtil, which initData attaches to list_item.
        ButterKnife.bind(this);
        initView();
        initData();
        // setTag builds hashMap first; onLoadMore then loads the first page starting from the
        // current month.
        setTag();
        onLoadMore();
    }

    @Override
    public void initData() {
        startCalendar = Calendar.getInstance();
        // Any exception in this block is printed and swallowed, so the remaining steps are skipped
        // but the screen still opens.
        try {
            name = getIntent().getStringExtra("name");
            iconid = getIntent().getStringExtra("iconid");
            initMoney = getIntent().getStringExtra("money");
            // An empty or missing opening amount becomes "0", so the sums in setTag start from a
            // number.
            if (StringUtils.isEmpty(initMoney)) {
                initMoney = "0";
            }
            tv_name.setText(name);
            // The icon id is looked up as a drawable resource name in the app package.
            iv_icon.setImageResource(getResources().getIdentifier(iconid, "drawable", Config.PACKAGE));
            adapterUtil.setAdapter(mContext, list_item, name, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView() {
        cancel.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        btn_rili.setOnClickListener(this);
        adapterUtil = new AdapterUtil();
        refresh.init(new RefreshLoadMoreLayout.Config(this));
        // Pull-to-refresh is off and onRefresh is empty; data is reloaded only through onEventBus.
        refresh.setCanRefresh(false);
        refresh.setCanLoadMore(true);
        tv_date.setText("账户总计");

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        try {
            // allSize is recounted on each call, so records added since the last page count toward
            // the end check.
            allSize = NewRecordDBUtil.queryAccountTypeModel(name).size();
            refresh.setCanLoadMore(true);
            // Once everything is loaded, the loading indicator is stopped and no month is queried.
            if (listData.size() >= allSize) {
                refresh.stopLoadMore();
                return;
            }
            List<UPRecordItemModel> recordModels = null;
            List<UPRecordItemModel> listModel = new ArrayList<>();
            // Walk back month by month until enough records are loaded
            for (int i = 0; i < 10; i++) {
                // Calendar.MONTH is zero-based, hence the + 1. Example: the current month has 3
                // records and the previous one has 4. listModel reaches 7 (> 5) after two steps
                // and the loop breaks, leaving startCalendar two months back for the next call.
                // Months with no records still use up one of the 10 steps.
                recordModels = NewRecordDBUtil.queryAccountTypeModel(name, startCalendar.get(Calendar.YEAR), startCalendar
                        .get(Calendar.MONTH) + 1);
                startCalendar.add(Calendar.MONTH, -1);
                listModel.addAll(recordModels);
                listData.addAll(recordModels);
                if (listModel.size() > 5 || listData.size() >= allSize) {
                    isLoad = false;
                    break;
                }
            }

            // With no records at all, the empty view rl_view is shown in place of the list.
            if (!listData.isEmpty()) {
                rl_view.setVisibility(View.GONE);
                list_item.setVisibility(View.VISIBLE);
                // The adapter receives the whole accumulated list and the current hashMap each
                // time, not just the new page.
                adapterUtil.setData(listData, hashMap);
            } else {
                rl_view.setVisibility(View.VISIBLE);
                list_item.setVisibility(View.GONE);
            }
            refresh.stopLoadMore();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the header totals and progress bars, then groups the account's records by time key
     * into hashMap, which the list's day headers add to the day's statistics. Only
     * NumberFormatException is caught; other exceptions reach the caller.
     */
    public void setTag() {
        try {
            List<NewRecordStatisticsModel> recordStatisticsModels = NewRecordDBUtil.queryRecordAccountTypeModel(name,
                    Config.KEY_TYPE_ACCOUNT_ALL);
            hashMap = new HashMap<>();
            incomeMoney = "0";
            payMoney = "0";
            // Only the first statistics row is used; with none, both totals stay "0".
            if (!recordStatisticsModels.isEmpty()) {
                incomeMoney = recordStatisticsModels.get(0).getIncomeMoney();
                payMoney = recordStatisticsModels.get(0).getPayMoney();
            }
            tv_pay_money.setText("¥ " + CountUtil.getDecimalFormat(payMoney));
            tv_income_money.setText("¥ " + CountUtil.getDecimalFormat(incomeMoney));
            // Balance is opening money plus income minus pay, e.g. 100 + 50 − 50 = 100.
            tv_total_money.setText("¥ " + BigDecimalUtils.sub(BigDecimalUtils.add(initMoney, incomeMoney), payMoney));
            // The bars use the sum of opening money, income and pay as 100%. With 100, 50 and 50
            // the base is 200, so each bar gets 25. If all three are zero, the division is 0/0.0,
            // which is NaN, and the int cast gives 0.
            String count = BigDecimalUtils.add(BigDecimalUtils.add(initMoney, incomeMoney), payMoney);
            double countDouble = Double.parseDouble(count);
            progressbar.setProgress((int) ((Double.parseDouble(payMoney) * 100) / countDouble));
            progressbar2.setProgress((int) ((Double.parseDouble(incomeMoney) * 100) / countDouble));
            List<UPRecordItemModel> list = NewRecordDBUtil.queryAccountTypeModel(name);
            allSize = list.size();
            LogUtil.i("chb222", "allSize: " + allSize);
            // The records grouped below come from queryEqAccountTypeModel, a different query from
            // the one counted above.
            list = NewRecordDBUtil.queryEqAccountTypeModel(name);
            NewRecordStatisticsModel model;
            // Sum pay (3) and income (4) per time key
            for (UPRecordItemModel upRecordItemModel : list) {
                // The first record for a time key starts a zeroed entry. A record of any other
                // type still creates that entry, leaving both sums at "0".
                if (!hashMap.containsKey(upRecordItemModel.getTime())) {
                    model = new NewRecordStatisticsModel();
                    model.setPayMoney("0");
                    model.setIncomeMoney("0");
                    model.setTime(upRecordItemModel.getTime());
                    if (upRecordItemModel.getRecordType() == 3) {
                        model.setPayMoney(BigDecimalUtils.add(model.getPayMoney(), upRecordItemModel.getMoney()));
                    } else if (upRecordItemModel.getRecordType() == 4) {
                        model.setIncomeMoney(BigDecimalUtils.add(model.getIncomeMoney(), upRecordItemModel.getMoney()));
                    }
                    hashMap.put(upRecordItemModel.getTime(), model);
                } else {
                    model = hashMap.get(upRecordItemModel.getTime());
                    if (upRecordItemModel.getRecordType() == 3) {
                        model.setPayMoney(BigDecimalUtils.add(model.getPayMoney(), upRecordItemModel.getMoney()));
                    } else if (upRecordItemModel.getRecordType() == 4) {
                        model.setIncomeMoney(BigDecimalUtils.add(model.getIncomeMoney(), upRecordItemModel.getMoney()));
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusInfo info) {
        // initMoney is re-read from the account row on every event, whatever its code. Only
        // matching events redraw the header with it.
        List<NewIconModel> list = NewIconDBUtil.queryName(name, 4);
        if (!list.isEmpty()) {
            initMoney = list.get(0).getInitMoney();
        }
        // Matches only codes that are substrings of "updata", such as "updata" itself.
        if ("updata".contains(info.getCode())) {
            // Paging restarts from the current month with an empty list.
            listData = new ArrayList<>();
            startCalendar = Calendar.getInstance();
            setTag();
            onLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        VibratorUtil.instance().click();
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.btn_add:
                // This screen is not finished, so it stays in the back stack beneath the new one.
                IntentUtils.startActivity(this, AddAccountActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault() != null) {
            // Pairs with the register call in onCreate, so the bus stops delivering events to the
            // destroyed activity.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }


}
