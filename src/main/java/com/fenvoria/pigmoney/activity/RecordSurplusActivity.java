/*
 * Shows one calendar year's income, spending and surplus, with a list broken down by month.
 * onCreate binds the views, then initView sets the calendar to the current year and wires the back
 * and picker buttons. initData creates the list adapter, and getData fills the totals and the list
 * for mCalendar's year. getData needs both the calendar and the adapter, so it must run last.
 * Picking a year in the popup replaces mCalendar and reruns getData, and tapping a month row opens
 * RecordDetailsActivity2 for that year and month.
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
import com.fenvoria.pigmoney.adapter.CommonAdapter;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.NewRecordStatisticsModel;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.utils.BigDecimalUtils;
import com.fenvoria.pigmoney.utils.CountUtil;
import com.fenvoria.pigmoney.utils.PopWindowUtil;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.MyListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RecordSurplusActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.btn_rili)
    LinearLayout btn_rili;
    @BindView(R.id.list_item)
    MyListView list_item;
    @BindView(R.id.tv_date)
    TextView tv_date;

    private List<NewRecordStatisticsModel> listData;
    private CommonAdapter<NewRecordStatisticsModel> adapter;
    private Calendar mCalendar;

    /**
     * Launcher that passes no extras, so the screen always opens on the current year.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RecordSurplusActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_surplus);
        ButterKnife.bind(this);
        initView();
        initData();
        getData();
    }

    /**
     * Reloads everything for mCalendar's year. Only the first row of the KEY_YEAR query is read,
     * as the year's totals. The month rows for the list come from a second query with KEY_MONTH,
     * which runs only when a year row exists.
     */
    private void getData() {
        //结余计算
        List<NewRecordStatisticsModel> queryRecordYearModel = NewRecordDBUtil.queryRecordYearModel(mCalendar.get(Calendar.YEAR), Config.KEY_YEAR);
        // Reset to an empty list so that a year with no records hands the adapter an empty list,
        // instead of the rows of the previously shown year.
        listData = new ArrayList<>();
        if (!queryRecordYearModel.isEmpty()) {
            //列表
            listData = NewRecordDBUtil.queryRecordYearModel(mCalendar.get(Calendar.YEAR), Config.KEY_MONTH);
            // Amounts are decimal strings, and the surplus is income minus pay as computed by
            // BigDecimalUtils. For example, income 300 and pay 100 give 200; a negative result
            // means spending exceeded income.
            String jymoney = BigDecimalUtils.sub(queryRecordYearModel.get(0).getIncomeMoney(), queryRecordYearModel.get(0).getPayMoney());
            tv_total_money.setText(jymoney);
            tv_pay_money.setText("¥ " + queryRecordYearModel.get(0).getPayMoney());
            tv_income_money.setText("¥ " + queryRecordYearModel.get(0).getIncomeMoney());
            // Each bar shows its share of income plus pay as a whole percent, truncated by the int
            // cast. With income 300 and pay 100 the sum is 400, so pay gets 25 and income gets 75.
            // If both amounts are zero the division yields NaN, which casts to 0.
            double sum = Double.parseDouble(BigDecimalUtils.add(queryRecordYearModel.get(0).getIncomeMoney(), queryRecordYearModel.get(0).getPayMoney()));
            double payRatio = Double.parseDouble(queryRecordYearModel.get(0).getPayMoney()) * 100 / sum;
            progressbar.setProgress((int) payRatio);
            double incomeRatio = Double.parseDouble(queryRecordYearModel.get(0).getIncomeMoney()) * 100 / sum;
            progressbar2.setProgress((int) incomeRatio);
        } else {
            // Without a year row, every figure and both bars are zeroed.
            tv_total_money.setText(CountUtil.getDecimalFormat("0"));
            tv_pay_money.setText("¥ 0.00");
            tv_income_money.setText("¥ 0.00");
            progressbar.setProgress(0);
            progressbar2.setProgress(0);
        }
        // Hands the freshly built list to the adapter; it is empty when the year has no records.
        adapter.setData(listData);
    }

    @Override
    protected void initView() {
        // Must be set before getData runs, because getData reads the year from this calendar.
        mCalendar = Calendar.getInstance();
        tv_title.setText("结余");
        tv_date.setText(mCalendar.get(Calendar.YEAR) + "年");
        cancel.setOnClickListener(this);
        btn_rili.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        listData = new ArrayList<>();
        // Each row shows one month's pay, its income and their difference. The row layout must
        // supply ll_view and the four text views.
        adapter = new CommonAdapter<NewRecordStatisticsModel>(this, listData, R.layout.list_bookking_item3) {
            @Override
            public void bindData(final int position, ViewHolder holder, final NewRecordStatisticsModel data) {
                final LinearLayout ll_view = holder.get(R.id.ll_view);
                TextView tv_date = holder.get(R.id.tv_date);
                TextView tv_pay = holder.get(R.id.tv_pay);
                TextView tv_income = holder.get(R.id.tv_income);
                TextView tv_surplus = holder.get(R.id.tv_surplus);
                // An exception while filling a row is only printed. If it happens before the
                // listener is set, that row stays partly filled and cannot be tapped.
                try {
                    tv_date.setText(data.getMonth() + "月");
                    tv_pay.setText(data.getPayMoney());
                    tv_income.setText(data.getIncomeMoney());
                    tv_surplus.setText(BigDecimalUtils.sub(data.getIncomeMoney(), data.getPayMoney()));
                    //进入明细页面
                    ll_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VibratorUtil.instance().click();
                            // Uses the row's own year and month rather than mCalendar, so the
                            // detail page matches the tapped row.
                            RecordDetailsActivity2.startActivity(RecordSurplusActivity.this.mContext, data.getYear(), data.getMonth());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        list_item.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Every click vibrates first, before the view is identified.
        VibratorUtil.instance().click();
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.btn_rili:
                // Opens the popup picker anchored at the tapped view; the chosen date arrives as a
                // Calendar through the listener below.
                PopWindowUtil.showWheelTime2(this, view, 2, new ResultListener() {
                    @Override
                    public void onResultLisener(Object result) {
                        // The picker's result replaces the calendar, and the label, totals and
                        // list are reloaded for its year.
                        mCalendar = (Calendar) result;
                        tv_date.setText(mCalendar.get(Calendar.YEAR) + "年");
                        getData();
                    }
                });
                break;
        }
    }
}
