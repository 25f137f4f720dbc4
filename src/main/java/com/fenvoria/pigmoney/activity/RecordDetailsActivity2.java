/*
 * Shows one month's overview: the net amount, pay and income totals with two ratio bars, and an
 * expandable list of days with their records. startActivity passes year and month as extras.
 * onCreate runs initView, initData and getData in order. initView reads the extras and sets the
 * title. initData creates the adapter over groupList and childList and wires up child clicks.
 * getData fills the header from a month-level query, then builds the day groups and each day's
 * records and gives both lists to the adapter.
 */
package com.fenvoria.pigmoney.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.adapter.MyExpandableListAdapter;
import com.fenvoria.pigmoney.chart.utils.DensityUtil;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.NewRecordStatisticsModel;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.utils.BigDecimalUtils;
import com.fenvoria.pigmoney.utils.CountUtil;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.swipe.SwipeExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class RecordDetailsActivity2 extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.tv_title)
    TextView tv_title;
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
    @BindView(R.id.list_item)
    SwipeExpandableListView list_item;

    /**
     * Both year and month default to 0 when the extra is absent.
     */
    private int year;
    private int month;

    /**
     * Day-level statistics. getData replaces this list with the day query result.
     */
    private List<NewRecordStatisticsModel> groupList = new ArrayList<>();
    /**
     * Filled in groupList order. A day whose record query is empty adds no entry, so positions
     * match groupList only while every day has records.
     */
    private List<List<UPRecordItemModel>> childList = new ArrayList<>();
    private MyExpandableListAdapter adapter;

    public static void startActivity(Context pContext, int year, int month) {
        Intent intent = new Intent(pContext, RecordDetailsActivity2.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        pContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mx_details2);
        ButterKnife.bind(this);
        initView();
        initData();
        getData();
    }


    private void getData() {
        // The month-level query's first element supplies the totals. An empty result takes the
        // zero branch.
        List<NewRecordStatisticsModel> monthData = NewRecordDBUtil.queryRecordDayAllModel(year, month, Config.KEY_MONTH);
        if (!monthData.isEmpty()) {
            // The net figure is income minus pay.
            String sum = BigDecimalUtils.sub(monthData.get(0).getIncomeMoney(), monthData.get(0).getPayMoney());
            tv_total_money.setText(sum);
            tv_pay_money.setText("¥ " + monthData.get(0).getPayMoney());
            tv_income_money.setText("¥ " + monthData.get(0).getIncomeMoney());
            // Example: income 300 and pay 100 give sumAll 400. Then payRatio is (int)(100*100/400)
            // = 25 and incomeRatio is 75. The int cast truncates, so the two can add up to less
            // than 100. If both are 0, 0/0 gives NaN, which casts to 0.
            double sumAll = Double.parseDouble(BigDecimalUtils.add(monthData.get(0).getIncomeMoney(), monthData.get(0).getPayMoney()));
            // Double.parseDouble throws NumberFormatException if the stored text is not numeric.
            double payMoney = Double.parseDouble(monthData.get(0).getPayMoney());
            double incomeMoney = Double.parseDouble(monthData.get(0).getIncomeMoney());
            int payRatio = (int) (payMoney * 100 / sumAll);
            int incomeRatio = (int) (incomeMoney * 100 / sumAll);
            progressbar.setProgress(payRatio);
            progressbar2.setProgress(incomeRatio);
            groupList = NewRecordDBUtil.queryRecordDayAllModel(year, month, Config.KEY_DAY);
            for (NewRecordStatisticsModel model : groupList) {
                // Each day's records are queried by that day's time, with Config.TYPE_TRANSFER
                // passed as the type argument.
                List<UPRecordItemModel> itemsList = NewRecordDBUtil.queryRecordNotTypeNameModel(model.getTime(), Config.TYPE_TRANSFER);
                if (!itemsList.isEmpty())
                    childList.add(itemsList);
            }
            adapter.setData(groupList, childList);
            // Called after setData, so expansion uses the new groups.
            adapter.showChildView(list_item);
        } else {
            // With no month data, every figure and bar is reset to zero and the adapter is left
            // unchanged.
            tv_total_money.setText(CountUtil.getDecimalFormat("0"));
            tv_pay_money.setText("¥ 0.00");
            tv_income_money.setText("¥ 0.00");
            progressbar.setProgress(0);
            progressbar2.setProgress(0);
        }
    }

    @Override
    protected void initView() {
        year = getIntent().getIntExtra("year", 0);
        month = getIntent().getIntExtra("month", 0);
        // The title is built from the numeric year and month as read, so defaulted values show as
        // 0.
        tv_title.setText(year + "年" + month + "月收支概况");
        cancel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The adapter starts with the field lists, which are still empty at this point in
        // onCreate.
        adapter = new MyExpandableListAdapter(mContext, groupList, childList);
        list_item.setAdapter(adapter);

        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // The group indicator is placed between 40dp and 15dp from the right edge. Both offsets
        // are converted to pixels with DensityUtil.dip2px.
        list_item.setIndicatorBounds(widthPixels - DensityUtil.dip2px(mContext, 40.0F), widthPixels - DensityUtil.dip2px(mContext, 15.0F));

        adapter.setOnChildItemClickListener(new MyExpandableListAdapter.OnChildItemClickListener() {
            @Override
            public void itemClickListener(UPRecordItemModel model) {
                VibratorUtil.instance().click();
                // Tapping a child record vibrates, then opens that record's detail screen.
                RecordItemDetailsActivity2.startActivity(mContext, model);
            }
        });
        // In the onCreate order, childList is still empty here, so expansion happens in getData
        // instead.
        if (!childList.isEmpty())
            adapter.showChildView(list_item);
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
}
