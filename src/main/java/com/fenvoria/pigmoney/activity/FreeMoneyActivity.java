/*
 * Shows one free-deposit savings plan, loaded by its creation timestamp, as a header with a
 * progress bar above a grid of dated slots. initView reads the plan and, for type 5, starts a
 * worker thread that builds the slot labels. The main-thread handler then hands those labels to
 * the adapter built in initData. Each slot is matched to a stored single deposit by its label and
 * the plan time: an empty slot asks for an amount and a confirmation, and a filled one offers
 * withdrawal. After each save, onRefresh redraws the header and grid and posts an 'updata' event.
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
import com.fenvoria.pigmoney.utils.CountUtil;
import com.fenvoria.pigmoney.utils.DateUtil;
import com.fenvoria.pigmoney.utils.LogUtil;
import com.fenvoria.pigmoney.utils.PopWindowUtil;
import com.fenvoria.pigmoney.utils.StringUtils;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.MyGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FreeMoneyActivity extends BaseActivity implements View.OnClickListener{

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

    private NewSaveMoneyModel moneyModel;
    private int type;
    /**
     * The plan's creation time acts as its key for the plan lookup and for every single-deposit
     * query.
     */
    private long creatTime = 0; //创建时间
    private String startTime;
    /**
     * Length of the stored start string, used as a format switch: more than 7 characters means
     * daily slots, otherwise monthly.
     */
    private int timeLength;

    private CommonAdapter<String> adapter;


    /**
     * Starts as an empty list so the adapter has data before the worker thread finishes; message
     * 100 then replaces it.
     */
    private List<String> timeList;

    private Calendar calendar;

    /**
     * Indexed by type - 1 in onRefresh, so type must lie between 1 and 6.
     */
    private String[] colors = new String[]{"#9A7F7F", "#9A7F7F", "#9A7F7F", "#9A7F7F", "#9A7F7F", "#9A7F7F"};

    public static void startActivity(Context context, NewSaveMoneyModel model) {
        Intent intent = new Intent(context, FreeMoneyActivity.class);
        // Only the creation time is passed, and the plan is re-read from the database on open.
        intent.putExtra("itemId", model.getCreatTime());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        ButterKnife.bind(this);
        initView();
        initData();
        // onRefresh calls adapter.notifyDataSetChanged, so it must run after initData has created
        // the adapter.
        onRefresh();
    }

    @Override
    protected void initView() {
        cancel.setOnClickListener(this);
        // A missing extra gives 0. A failed lookup leaves moneyModel null, which leaves the header
        // blank and the grid empty.
        moneyModel = NewSaveDBUtil.queryItemIdData(getIntent().getLongExtra("itemId", 0));
        timeList = new ArrayList<String>();
        if (moneyModel != null) {
            startTime = moneyModel.getStartTime();
            creatTime = moneyModel.getCreatTime();
            type = moneyModel.getType();
            timeLength = startTime.length();
            // Only type 5 gets slots; for any other type timeList stays empty.
            if (type == 5) { //自由存入
                if (timeLength > 7) {  //天-周
                    // Day mode steps one day per slot and month mode one month. Both use the
                    // plan's day number as the slot count.
                    setData(moneyModel.getDayNum(), Calendar.DAY_OF_YEAR, 1);
                } else {  //月
                    setData(moneyModel.getDayNum(), Calendar.MONTH, 1);
                }
            }
        }
    }

    private void setData(int num, int field, int amount) {
        // The labels are built on a worker thread into a new list. Message 100 hands the list to
        // the adapter on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> timeList = new ArrayList<String>();
                Date date;
                if (timeLength > 7) {
                    date = new Date(DateUtil.getStringToDate(startTime, DateUtil.pattern2));
                } else {
                    date = new Date(DateUtil.getStringToDate(startTime, DateUtil.pattern6));
                }
                calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The first slot is the start itself, and each later slot adds amount to field.
                // Example: a start on the 1st with num 3 and DAY_OF_YEAR gives labels for the 1st,
                // 2nd and 3rd.
                for (int i = 0; i < num; i++) {
                    if (i > 0) calendar.add(field, amount);
                    String time;
                    if (timeLength > 7) {
                        // The label also serves as the deposit key: bindData looks deposits up by
                        // this text and the save calls store it. Deposits saved under one format
                        // are therefore not found under another.
                        time = DateUtil.getDateString2(calendar, 0);
                    } else {
                        time = DateUtil.getDateString2(calendar, 3);
                    }
                    timeList.add(time);
                }
                mHandler.obtainMessage(100, timeList).sendToTarget();
            }
        }).start();
    }

    /**
     * The handler is created with the activity on the main thread. Message 100 is therefore
     * handled there, only after onCreate returns, by which time the adapter exists.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                timeList = (List<String>) msg.obj;
                adapter.setData(timeList);
            }
        }
    };

    @Override
    protected void initData() {
        adapter = new CommonAdapter<String>(this, timeList, R.layout.list_money_item2) {
            @Override
            public void bindData(final int position, ViewHolder holder, String time) {
                LinearLayout rlItem = (LinearLayout) holder.get(R.id.rlItem);
                TextView tv_money = (TextView) holder.get(R.id.tv_money);
                TextView tv_lj_money = (TextView) holder.get(R.id.tv_lj_money);
                TextView tv_time = (TextView) holder.get(R.id.tv_time);
                tv_time.setText(timeList.get(position));

                // A slot counts as filled when a single deposit exists for this label and plan.
                // The background drawable name is then built from type.
                NewSingleSaveMoneyModel singleModel = NewSaveDBUtil.querySingleSavaData(timeList.get(position), creatTime);
                if (singleModel != null) {
                    tv_money.setText("\u00A5" + CountUtil.getDecimalFormat(singleModel.getSaveMoney()));  //当天存入的金额
                    tv_lj_money.setText("累计 ¥" + CountUtil.getDecimalFormat(singleModel.getSaveTotalMoney() + ""));
                    rlItem.setBackgroundResource(mContext.getResources().getIdentifier("shape_item_press" + type, "drawable", Config.PACKAGE));
                } else {
                    tv_money.setText("\u00A5__"); //当天没有存入的金额
                    tv_lj_money.setText("累计 ¥--");
                    rlItem.setBackgroundResource(mContext.getResources().getIdentifier("shape_item_normal" + type, "drawable", Config.PACKAGE));
                }

                // The shown text without its currency sign decides the tap action. '__' marks an
                // empty slot, and anything else is the deposited amount, captured when the slot
                // was bound.
                final String money = tv_money.getText().toString().replace("\u00A5", "");
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        LogUtil.d(Config.LOG_CODE, "time: " + timeList.get(position));
                        // Empty slot: the first popup returns an amount and the second confirms
                        // it. A result of '1' saves the deposit with flag 1.
                        if (!StringUtils.isEmpty(money) && money.contains("__")) {
                            PopWindowUtil.showSureSavaMoney2(FreeMoneyActivity.this, grid_view, new ResultListener() {
                                @Override
                                public void onResultLisener(Object object) {
                                    final String money = (String) object;
                                    PopWindowUtil.showSureSavaMoney(FreeMoneyActivity.this, grid_view, money, "存款金额", 1, new ResultListener() {
                                        @Override
                                        public void onResultLisener(Object object) {
                                            // The save goes ahead only when this query finds
                                            // nothing, so a slot that already has a matching
                                            // deposit is not saved a second time.
                                            List<NewSingleSaveMoneyModel> models = NewSaveDBUtil.querySingleSavaData(timeList.get(position), money, creatTime);  //当做判断是否有存入
                                            if ("1".equals(object) && models.isEmpty()) {
                                                //当天没有存入时才存入
                                                CountUtil.savaMoney(money, creatTime, 1, models, timeList.get(position));
                                                onRefresh();
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            PopWindowUtil.showSureSavaMoney(FreeMoneyActivity.this, grid_view, money, "存款金额", 1, new ResultListener() {
                                @Override
                                public void onResultLisener(Object object) {
                                    // Filled slot: a result of '2' withdraws the shown amount
                                    // through savaMoney with flag 0.
                                    if ("2".equals(object)) {
                                        List<NewSingleSaveMoneyModel> models = NewSaveDBUtil.querySingleSavaData(timeList.get(position), money, creatTime);
                                        CountUtil.savaMoney(money, creatTime, 0, models, timeList.get(position));  //取出金额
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
            // The drawable name is built from the icon id with an 'img_' prefix and an 'n' suffix.
            // getIdentifier returns 0 when no such drawable exists.
            iv_icon.setImageResource(getResources().getIdentifier("img_" + moneyModel.getIconId() + "n", "drawable", Config.PACKAGE));
            tv_name.setText(moneyModel.getPlan());
            tv_total_money.setTextColor(Color.parseColor(colors[type - 1]));
            tv_total_money.setText("\u00A5" + CountUtil.getDecimalFormat(moneyModel.getTotalMoney()));
            title.setText(moneyModel.getPlan());
            // Progress comes from the largest cumulative total stored for this plan. Example: 250
            // saved against a total of 1000 gives 25, and the bar gets the int part.
            NewSingleSaveMoneyModel model = NewSaveDBUtil.querySingleMaxTotalMoney(creatTime);
            if (model != null) {
                // The total is stored as a string. The division is done in double, so a zero total
                // yields Infinity rather than an exception.
                double total = Double.parseDouble(moneyModel.getTotalMoney());
                double percent = (model.getSaveTotalMoney() * 100) / total;
                tv_desc.setText("已存入\u00A5" + CountUtil.getDecimalFormat(model.getSaveTotalMoney() + ""));
                tv_progress.setText(CountUtil.getDecimalFormat(percent + "") + "%");
                progressbar.setProgress((int) percent);
            } else {
                progressbar.setProgress(0);
                tv_desc.setText("已存入\u00A5 0.00");
            }
        }
        // Runs even when moneyModel is null, so every save redraws the grid and bindData
        // re-queries each slot's deposit.
        adapter.notifyDataSetChanged();

        // Posted on every refresh, including the first one in onCreate, so 'updata' subscribers
        // hear that totals may have changed.
        EventBus.getDefault().post(new EventBusInfo("", "updata"));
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
