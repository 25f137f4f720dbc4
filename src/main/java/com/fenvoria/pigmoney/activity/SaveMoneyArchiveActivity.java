/*
 * Shows the saving plans stored with archive flag "1" in a swipe list, and lets the user open,
 * delete, edit or restore each one. onRefresh reloads the plans through NewSaveDBUtil, hands them
 * to the adapter and shows the empty-state view when there are none. Each row's amount and
 * progress come from the record that querySingleMaxTotalMoney returns for the plan's creation
 * time. Restoring a plan adds its amounts into the summary record keyed by
 * Config.KEY_SAVE_TOTAL_MONEY_CODE and posts "home_updata" on EventBus. Every action that changes
 * data ends with another onRefresh.
 */
package com.fenvoria.pigmoney.activity;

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
import com.fenvoria.pigmoney.adapter.CommonAdapter;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.save.NewSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.save.NewSingleSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.util.NewSaveDBUtil;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.BigDecimalUtils;
import com.fenvoria.pigmoney.utils.CountUtil;
import com.fenvoria.pigmoney.utils.PopWindowUtil;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.swipe.SwipeListView2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the back button and as the ResultListener handed to the edit
 * popups.
 */
public class SaveMoneyArchiveActivity extends BaseActivity implements View.OnClickListener, ResultListener {

    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.list_item)
    SwipeListView2 list_item;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;
    /**
     * Kept so the listeners inside the anonymous adapter can pass this activity as both the
     * Context and the ResultListener.
     */
    private SaveMoneyArchiveActivity activity;
    /**
     * Replaced, not filled, on each refresh, and the adapter is handed the new list every time.
     */
    private List<NewSaveMoneyModel> listData;
    private CommonAdapter<NewSaveMoneyModel> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_money_archive);

        setStatusBarTransparent();
        // Must run before initView, which dereferences the bound views.
        ButterKnife.bind(this);

        // Registered before the first refresh so that update events reach onEventBus while the
        // screen is open; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        initView();
        // initData has to come before onRefresh, because onRefresh calls setData on the adapter
        // that initData creates.
        initData();
        onRefresh();

    }


    @Override
    protected void initView() {
        activity = this;

        cancel.setOnClickListener(this);
        tv_title.setText("存钱归档");
    }

    @Override
    protected void initData() {

        listData = new ArrayList<>();
        // Rows are bound from list_sava_money_item, and each row's listeners capture that row's
        // plan as data.
        adapter = new CommonAdapter<NewSaveMoneyModel>(SaveMoneyArchiveActivity.this, listData, R.layout.list_sava_money_item) {
            @Override
            public void bindData(int position, ViewHolder holder, final NewSaveMoneyModel data) {

                RelativeLayout ll_view = holder.get(R.id.ll_view);
                ImageView iv_icon = holder.get(R.id.iv_icon);
                TextView tv_item_title = holder.get(R.id.tv_item_title);
                TextView tv_total_money = holder.get(R.id.tv_total_money);
                TextView tv_item_desc = holder.get(R.id.tv_item_desc);
                TextView btn_delete = holder.get(R.id.btn_delete);
                TextView btn_updata = holder.get(R.id.btn_updata);
                TextView btn_archive = holder.get(R.id.btn_archive);
                TextView tv_progress = holder.get(R.id.tv_progress);
                ProgressBar progressbar = holder.get(R.id.progressbar);

                // On this screen the archive button restores the plan, so its label is overridden
                // on every row.
                btn_archive.setText("取消归档");

                // Any exception here, such as an icon name with no drawable or a total that does
                // not parse, is printed, and the remaining text and progress updates for the row
                // are skipped.
                try {
                    iv_icon.setImageResource(SaveMoneyArchiveActivity.this.getResources().getIdentifier("img_" + data.getIconId(), "drawable", Config.PACKAGE));
                    tv_item_title.setText(data.getPlan());
                    tv_total_money.setText("¥" + CountUtil.getDecimalFormat(data.getTotalMoney()));

                    NewSingleSaveMoneyModel singleData = NewSaveDBUtil.querySingleMaxTotalMoney(data.getCreatTime());
                    if (singleData != null) {
                        // Saved share of the plan total in percent. For example, 300 saved of
                        // "1200" gives 300*100/1200 = 25.0. The progress bar takes the truncated
                        // int, so 33.3 becomes 33.
                        double percent = (singleData.getSaveTotalMoney() * 100) / Double.parseDouble(data.getTotalMoney());
                        tv_item_desc.setText("已存入¥" + CountUtil.getDecimalFormat(singleData.getSaveTotalMoney() + ""));
                        tv_progress.setText(CountUtil.getDecimalFormat(percent + "") + "%");
                        progressbar.setProgress((int) percent);
                    } else {
                        progressbar.setProgress(0);
                        tv_progress.setText("0" + "%");
                        tv_item_desc.setText("开始你的存钱计划");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The listeners sit after the try block, so they are attached even when the text
                // binding above threw.
                ll_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        // Type 5 plans open FreeMoneyActivity; every other type opens
                        // MoneyActivity.
                        if (data.getType() == 5) {
                            FreeMoneyActivity.startActivity(activity, data);
                        } else {
                            MoneyActivity.startActivity(activity, data);
                        }
                    }
                });

                btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        // The row disappears only because onRefresh queries the database again.
                        CountUtil.deleteSavaMoney(data);
                        onRefresh();
                    }
                });

                btn_updata.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        // Type 5 and type 6 each get their own edit popup, and all other types
                        // share the default one. Each popup receives this activity as its result
                        // listener.
                        if (data.getType() == 5) {
                            PopWindowUtil.showPlanSavaMoney2(activity, list_item, data.getType(), data, activity);
                        } else if (data.getType() == 6) {
                            PopWindowUtil.showPlanSavaMoney3(activity, list_item, data.getType(), data, activity);
                        } else {
                            PopWindowUtil.showPlanSavaMoney(activity, list_item, data.getType(), data, activity);
                        }
                    }
                });

                btn_archive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        // A restore happens only when the summary record exists; otherwise the tap
                        // does nothing beyond the vibration.
                        NewSingleSaveMoneyModel singleModel = NewSaveDBUtil.querySingleUpdataTime(Config.KEY_SAVE_TOTAL_MONEY_CODE);
                        if (singleModel != null) {

                            NewSingleSaveMoneyModel planModel = NewSaveDBUtil.querySingleMaxTotalMoney(data.getCreatTime());
                            if (planModel != null) {
                                // The amount already saved toward the plan is added to the
                                // summary's saved money. For example, "500" plus a saved total of
                                // 200.0 gives "700" through BigDecimalUtils.
                                singleModel.setSaveMoney(BigDecimalUtils.add(singleModel.getSaveMoney(), planModel.getSaveTotalMoney() + ""));
                            }
                            // The plan's target total is added to the summary's total the same
                            // way. For example, 3000.0 plus "1000" gives 4000.0.
                            singleModel.setSaveTotalMoney(Double.parseDouble(BigDecimalUtils.add(singleModel.getSaveTotalMoney() + "", data.getTotalMoney())));
                            // Clearing the flag takes the plan out of querySavaData("1"), so the
                            // refresh below drops its row.
                            data.setArchive("0");
                            NewSaveDBUtil.updateData(data);
                            NewSaveDBUtil.updateSingleData(singleModel);
                            // Tells other screens that the totals changed.
                            EventBus.getDefault().post(new EventBusInfo("", "home_updata"));
                            onRefresh();
                        }
                    }
                });
            }
        };
        list_item.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        VibratorUtil.instance().click();
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * EventBus 传递数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusInfo eventBusInfo) {
        // The test checks whether the event code is contained in the literal "updata". So "updata"
        // and shorter pieces of it such as "data" trigger a refresh, but "home_updata" does not.
        if ("updata".contains(eventBusInfo.getCode())) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Loads only plans with archive flag "1". rl_view is the empty-state view, visible exactly
     * when that query returns no rows.
     */
    private void onRefresh() {
        listData = NewSaveDBUtil.querySavaData("1");
        adapter.setData(listData);
        if (listData.isEmpty()) {
            rl_view.setVisibility(View.VISIBLE);
        } else {
            rl_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResultLisener(Object obj) {
        // Called back after an edit popup finishes. It notifies other screens the same way a
        // restore does, then reloads this list.
        EventBus.getDefault().post(new EventBusInfo("", "home_updata"));
        onRefresh();
    }
}
