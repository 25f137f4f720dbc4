/*
 * Shows one saving plan as a grid of dated deposit rows and lets the user mark each row as saved
 * or unsaved. initView loads the plan by the creation time passed in the intent. It then starts a
 * worker thread that builds three parallel lists (dates, amounts, running totals) and posts them
 * to mHandler, which swaps them in and reloads the adapter. initData builds that adapter: each
 * cell looks up its own saved record and, when tapped, opens a confirm pop-up whose result saves
 * or undoes the deposit. onRefresh then redraws the plan header and progress and posts an update
 * event.
 */
package com.fenvoria.pigmoney.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.adapter.CommonAdapter;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.save.NewSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.save.NewSingleSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.util.NewSaveDBUtil;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.BigDecimalUtils;
import com.fenvoria.pigmoney.utils.CountUtil;
import com.fenvoria.pigmoney.utils.DateUtil;
import com.fenvoria.pigmoney.utils.PopWindowUtil;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.MyGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MoneyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.grid_view)
    MyGridView grid_view;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Amount to deposit on each row, as text. Index i matches timeList and totalList.
     */
    private List<String> infos;

    /**
     * Running total for each row: entry i is the sum of the row amounts up to and including row i.
     */
    private List<String> totalList;

    private CommonAdapter<String> adapter;

    /**
     * Set by the worker thread in setData, which steps it forward from the start date one row at a
     * time.
     */
    private Calendar calendar;

    /**
     * Plan type from the model. It picks the row schedule, the amount rule, the drawable suffix
     * and colors[type - 1], so onRefresh needs it to be between 1 and 6.
     */
    private int type;

    /**
     * Creation time of the plan, used as its key in every database query and save on this screen.
     */
    private long creatTime = 0;

    private String startTime;

    private String startMoney;

    /**
     * One text color per type, read as colors[type - 1]. Every entry holds the same value.
     */
    private String[] colors = new String[]{
            "#9A7F7F",
            "#9A7F7F",
            "#9A7F7F",
            "#9A7F7F",
            "#9A7F7F",
            "#9A7F7F"
    };

    private List<String> timeList;
    private NewSaveMoneyModel moneyModel;
    /**
     * Length of the start time text. Above 7 it selects pattern2 and date format 0; otherwise it
     * selects pattern6 and format 3.
     */
    private int timeLength;

    // Reloads the grid with the generated rows on message 100, whose lists replace the shown ones
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                List<String>[] lists = (List<String>[]) msg.obj;
                timeList = lists[0];
                infos = lists[1];
                totalList = lists[2];
                adapter.setData(infos);
            }
        }
    };

    /**
     * Only the plan's creation time travels in the intent, as "itemId". The activity reloads the
     * full model from the database.
     */
    public static void startActivity(Context context, NewSaveMoneyModel model) {
        Intent intent = new Intent(context, MoneyActivity.class);
        intent.putExtra("itemId", model.getCreatTime());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        ButterKnife.bind(this);
        // initView starts the background build before the adapter exists. This works because
        // mHandler was created on the main thread, so message 100 runs only after onCreate returns
        // and initData has set adapter. onRefresh also needs adapter, so initData must stay before
        // it.
        initView();
        initData();
        onRefresh();
    }


    @Override
    protected void initView() {
        cancel.setOnClickListener(this);
        // A missing extra reads as 0. If no plan matches, moneyModel stays null, no rows are built
        // and onRefresh skips the header.
        moneyModel = NewSaveDBUtil.queryItemIdData(getIntent().getLongExtra("itemId", 0));
        infos = new ArrayList<>();
        totalList = new ArrayList<>();
        timeList = new ArrayList<>();
        if (moneyModel != null) {
            type = moneyModel.getType();
            creatTime = moneyModel.getCreatTime();
            startMoney = moneyModel.getStartMoney();
            startTime = moneyModel.getStartTime();
            timeLength = startTime.length();

            // setData's second argument goes to Calendar.add. 52 rows of 7 days give a weekly plan.
            // Types not listed here, and type 4 with another day count, generate no rows.
            if (type == 1) {
                //每天存
                setData(365, Calendar.DAY_OF_YEAR, 1);
            } else if (type == 2) {
                //每周一存
                setData(52, Calendar.DAY_OF_YEAR, 7);
            } else if (type == 3) {
                //每月一存
                setData(12, Calendar.MONTH, 1);
            } else if (type == 4) {
                if (moneyModel.getDayNum() == 365) {
                    setData(365, Calendar.DAY_OF_YEAR, 1);
                } else if (moneyModel.getDayNum() == 52) {
                    setData(52, Calendar.DAY_OF_YEAR, 7);
                } else if (moneyModel.getDayNum() == 12) {
                    setData(12, Calendar.MONTH, 1);
                }
            } else if (type == 6) {
                //递增
                if (timeLength > 7) {
                    // Type 6 takes its row count from getDayNum. A long start time steps by day
                    // and a short one by month.
                    setData(moneyModel.getDayNum(), Calendar.DAY_OF_YEAR, 1);
                } else {
                    setData(moneyModel.getDayNum(), Calendar.MONTH, 1);
                }
            }
        }
    }

    /**
     * Builds the new timeList, infos and totalList on a worker thread, and hands them to the main
     * thread together. Index i of each list describes the same row, and the adapter reads all
     * three by position.
     */
    private void setData(final int dateNum, final int dateType, final int num) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fresh local lists mean the shown ones are never changed off the main thread;
                    // they replace the fields only inside mHandler.
                    List<String> timeList = new ArrayList<>();
                    List<String> infos = new ArrayList<>();
                    List<String> totalList = new ArrayList<>();
                    String total = "0";
                    Date date = null;
                    // Long start strings are parsed with pattern2 and short ones with pattern6.
                    // The same length test picks the display format inside the loop.
                    if (timeLength > 7) {
                        date = new Date(DateUtil.getStringToDate(startTime, DateUtil.pattern2));
                    } else {
                        date = new Date(DateUtil.getStringToDate(startTime, DateUtil.pattern6));
                    }
                    calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    for (int i = 0; i < dateNum; i++) {
                        // Row 0 keeps the start date. Each later row moves num units of dateType
                        // forward, so a weekly plan gives start, start + 7 days, start + 14 days.
                        if (i > 0) {
                            calendar.add(dateType, num);
                        }
                        String time = "";
                        if (timeLength > 7) {
                            time = DateUtil.getDateString2(calendar, 0);
                        } else {
                            time = DateUtil.getDateString2(calendar, 3);
                        }
                        timeList.add(time);
                        // Types 3 and 4 save the same fixed start amount on every row.
                        if (type == 3 || type == 4) {
                            infos.add(startMoney);
                            total = BigDecimalUtils.add(total, startMoney);
                            totalList.add(total);
                        } else if (type == 6) {
                            // Type 6 adds getRatios() * i to the start amount. A start of 10 with
                            // ratio 2 gives rows 10, 12, 14 and running totals 10, 22, 36.
                            infos.add(BigDecimalUtils.add(startMoney, moneyModel.getRatios() * i + ""));
                            total = BigDecimalUtils.add(BigDecimalUtils.add(total, startMoney), moneyModel.getRatios() * i + "");
                            totalList.add(total);
                        } else {
                            // Types 1 and 2 grow linearly: row i holds start * (i + 1) as a double
                            // string. A start of "10" gives "10.0", "20.0", "30.0" with totals 10,
                            // 30, 60.
                            infos.add((Double.parseDouble(startMoney) * (i + 1)) + "");
                            total = BigDecimalUtils.add(total, Double.parseDouble(startMoney) * (i + 1) + "");
                            totalList.add(total);
                        }
                    }
                    // All three lists travel in one message, so the handler swaps them together
                    // and the adapter never sees lists of different lengths.
                    mHandler.obtainMessage(100, new List[]{timeList, infos, totalList}).sendToTarget();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void initData() {
        adapter = new CommonAdapter<String>(this, infos, R.layout.list_money_item) {
            @Override
            public void bindData(final int position, ViewHolder holder, final String data) {
                LinearLayout rlItem = holder.get(R.id.rlItem);
                TextView tv_money = holder.get(R.id.tv_money);
                TextView tv_lj_money = holder.get(R.id.tv_lj_money);
                TextView tv_time = holder.get(R.id.tv_time);
                tv_money.setText("¥" + CountUtil.getDecimalFormat(data));
                // totalList and timeList are read at the same position as data, which relies on
                // the three lists having the same length.
                tv_lj_money.setText("累计 ¥" + CountUtil.getDecimalFormat(totalList.get(position)));
                tv_time.setText(timeList.get(position));
                // The row counts as saved when a single-save record exists for this date, amount
                // and plan. That result picks the drawable shape_item_press<type> or
                // shape_item_normal<type>; for example, a weekly plan (type 2) gets
                // shape_item_press2.
                List item = NewSaveDBUtil.querySingleSavaData(timeList.get(position), data, creatTime);
                if (item.isEmpty()) {
                    rlItem.setBackgroundResource(getResources().getIdentifier("shape_item_normal" + type, "drawable", Config.PACKAGE));
                } else {
                    rlItem.setBackgroundResource(getResources().getIdentifier("shape_item_press" + type, "drawable", Config.PACKAGE));
                }

                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        // The row is queried again at click time, because a save or undo since the
                        // last bind may have changed its state.
                        final List item = NewSaveDBUtil.querySingleSavaData(timeList.get(position), data, creatTime);

                        // An unsaved row opens the pop-up in mode 0 and saves only on result "1",
                        // with flag 1. A saved row opens mode 1 and, on result "2", calls
                        // savaMoney with flag 0 and the found record.
                        if (item.isEmpty()) {
                            //存金额
                            PopWindowUtil.showSureSavaMoney(MoneyActivity.this, grid_view, data, "存款金额", 0, new ResultListener() {
                                @Override
                                public void onResultLisener(Object object) {
                                    if ("1".equals(object)) {
                                        CountUtil.savaMoney(data, creatTime, 1, item,timeList.get(position));
                                        // onRefresh rebinds the grid, so the row's background and
                                        // the header progress follow the change.
                                        onRefresh();
                                    }
                                }
                            });
                        } else {
                            //取金额
                            PopWindowUtil.showSureSavaMoney(MoneyActivity.this, grid_view, data, "存款金额", 1, new ResultListener() {
                                @Override
                                public void onResultLisener(Object object) {
                                    if ("2".equals(object)) {
                                        CountUtil.savaMoney(data, creatTime, 0, item ,timeList.get(position));
                                        onRefresh();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        };
        grid_view.setAdapter(adapter);
    }

    private void onRefresh() {
        if (moneyModel != null) {
            iv_icon.setImageResource(getResources().getIdentifier("img_" + moneyModel.getIconId() + "n", "drawable", Config.PACKAGE));
            tv_name.setText(moneyModel.getPlan());
            // Indexes by type - 1, so type must be 1 to 6 here.
            tv_total_money.setTextColor(Color.parseColor(colors[type - 1]));
            tv_total_money.setText("¥" + CountUtil.getDecimalFormat(moneyModel.getTotalMoney()));
            title.setText(moneyModel.getPlan());
            NewSingleSaveMoneyModel maxData = NewSaveDBUtil.querySingleMaxTotalMoney(creatTime);
            if (maxData != null) {
                // Percent done is the saved total * 100 divided by the plan total. For example,
                // 250 saved of a 1000 plan gives 25.0, shown as text and as bar progress 25; the
                // int cast drops any fraction.
                double total = maxData.getSaveTotalMoney()*100.00;
                double wanc = total / Double.parseDouble(moneyModel.getTotalMoney());
                tv_desc.setText("已存入¥" + CountUtil.getDecimalFormat(maxData.getSaveTotalMoney() + ""));
                tv_progress.setText(CountUtil.getDecimalFormat(wanc + "") + "%");
                progressbar.setProgress((int)wanc);
            } else {
                // With no saved record, the bar and the text both show zero.
                progressbar.setProgress(0);
                tv_desc.setText("已存入¥ 0.00");
            }
        }
        // This runs even without a plan, which is another reason adapter must already exist.
        adapter.notifyDataSetChanged();
        // Posts an "updata" event on the default EventBus after every refresh, including the first
        // one from onCreate.
        EventBus.getDefault().post(new EventBusInfo("", "updata"));
    }


    @Override
    public void onClick(View v) {
        // Only the cancel view is handled, and it closes the screen.
        VibratorUtil.instance().click();
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
        }
    }
}
