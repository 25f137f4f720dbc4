/*
 * Lists the records for one title, type and time range under a header that shows their total
 * amount. startActivity packs five values into Intent extras. onCreate binds the views and
 * registers with EventBus, then runs initView, initData and getData in that order. initView reads
 * the extras and fills the header, initData builds the list adapter, and getData queries the
 * database and gives the rows to that adapter. EventBus update events subtract a removed item's
 * amount from the shown total and reload the list. onDestroy unregisters from EventBus.
 */
package com.fenvoria.pigmoney.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.adapter.AdapterUtil;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.BigDecimalUtils;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.swipe.SwipeListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.list_item)
    SwipeListView list_item;


    private String title;
    private String money;
    private int type;
    private long startTime;
    private long endTime;

    /**
     * Replaced by each getData call with the latest query result.
     */
    private List<UPRecordItemModel> listData = new ArrayList<>();
    /**
     * Created in initData. getData depends on it, so initData must run first.
     */
    private AdapterUtil util;

    /**
     * The extra keys written here must match the ones initView reads back.
     */
    public static void startActivity(Context pContext, String title, String money, int type, long startTime, long endTime) {
        Intent intent = new Intent(pContext, RecordDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("money", money);
        intent.putExtra("type", type);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        pContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mx_details);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        getData();
    }

    private void getData() {
        // The title, time range and type read in initView form the filter, so this needs initView
        // to have run.
        listData = NewRecordDBUtil.queryRecordItemModel(title, startTime, endTime, type);
        util.setData(listData);
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        money = getIntent().getStringExtra("money");
        // A missing type defaults to 1, which takes the expense branch below.
        type = getIntent().getIntExtra("type", 1);
        startTime = getIntent().getLongExtra("startTime", 0);
        // Missing times default to 0.
        endTime = getIntent().getLongExtra("endTime", 0);

        tv_title.setText(title);
        // type 1 is expense, anything else income
        if (type == 1) {
            tv_desc.setText("总支出");
            tv_money.setText("¥" + money);
        } else {
            tv_desc.setText("总收入");
            tv_money.setText("¥" + money);
        }
        cancel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        util = new AdapterUtil();
        // The same title used for the query is also given to the adapter.
        util.setAdapter(mContext, list_item, title, 4);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusInfo event) {
        // The test is whether the event code is a substring of "updata", so "updata" and shorter
        // pieces of it such as "data" both match. A null code throws.
        if ("updata".contains(event.getCode())) {
            UPRecordItemModel itemModel = (UPRecordItemModel) event.getData();
            if (itemModel != null) {
                // The running total is reduced by the item's amount through BigDecimalUtils.sub,
                // and the result is kept in money so later events subtract from it.
                money = BigDecimalUtils.sub(money, itemModel.getMoney());
                tv_money.setText("¥" + money);
            }
            // The list is reloaded even when the event carries no item.
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        VibratorUtil.instance().click();
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault() != null) {
            // Unregistering stops EventBus from delivering events to an activity that has been
            // destroyed.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
