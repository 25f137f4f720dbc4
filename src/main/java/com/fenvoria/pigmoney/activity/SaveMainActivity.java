/*
 * Shows the savings-plan home screen: a grid of plan types that start a new plan, a swipeable list
 * of active plans with their progress, and header totals read from one aggregate record. onRefresh
 * is the shared reload path. It rereads plans whose archive flag is "0", hands them to the list
 * adapter and recomputes the totals. It runs at creation, after a row is deleted or archived, when
 * an edit popup reports back through onResultLisener, and on matching EventBus events. The
 * background image comes from a preference and is reloaded on a "viewbg1" event.
 */
package com.fenvoria.pigmoney.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.adapter.CommonAdapter;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.save.NewSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.save.NewSingleSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.util.NewSaveDBUtil;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.response.AppDataInfo;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.BigDecimalUtils;
import com.fenvoria.pigmoney.utils.CountUtil;
import com.fenvoria.pigmoney.utils.IntentUtils;
import com.fenvoria.pigmoney.utils.PopWindowUtil;
import com.fenvoria.pigmoney.utils.PrefManager;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.MyGridView;
import com.fenvoria.pigmoney.view.swipe.SwipeListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaveMainActivity extends BaseActivity implements OnClickListener,ResultListener {

    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_save_money)
    TextView tv_save_money;
    @BindView(R.id.tv_sy_money)
    TextView tv_sy_money;
    @BindView(R.id.grid_view)
    MyGridView grid_view;
    @BindView(R.id.list_item)
    SwipeListView list_item;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;
    @BindView(R.id.btn_details)
    LinearLayout btn_details;
    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.view_bg)
    ImageView view_bg;
    /**
     * Adapter for the active-plan list; it is created in initData and refilled by onRefresh, so
     * initData must run first.
     */
    private CommonAdapter<NewSaveMoneyModel> adapter;
    /**
     * Replaced wholesale on each onRefresh by the database query result, not mutated in place.
     */
    private List<NewSaveMoneyModel> listData;

    private CommonAdapter<String> commonAdapter;

    /**
     * One description per plan type in the grid, read by grid position, so it must have at least
     * as many entries as AppDataInfo.getSaveMoneyType() returns.
     */
    private String[] strdesc = {"一年不间断存钱","每周存一次钱","每月存一次钱","按固定金额存钱","自定义模式和金额","按递增系数存钱"};



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_main);
        setStatusBarTransparent();
        // Binding must happen before initView and initData, which use the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        showMainBg();
        initData();
        // Needs the adapter built by initData; calling it earlier would dereference a null
        // adapter.
        onRefresh();
    }

    @Override
    protected void initData() {

        listData = new ArrayList<>();
        adapter = new CommonAdapter<NewSaveMoneyModel>(SaveMainActivity.this, listData, R.layout.list_sava_money_item) {
            @Override
            public void bindData(int position, ViewHolder holder, final NewSaveMoneyModel data) {
                RelativeLayout rl_view          = holder.get(R.id.ll_view);
                ImageView iv_icon               = holder.get(R.id.iv_icon);
                TextView tv_item_title          = holder.get(R.id.tv_item_title);
                TextView tv_total_money         = holder.get(R.id.tv_total_money);
                TextView tv_item_desc           = holder.get(R.id.tv_item_desc);
                Button btn_delete               = holder.get(R.id.btn_delete);
                Button btn_updata               = holder.get(R.id.btn_updata);
                Button btn_archive              = holder.get(R.id.btn_archive);
                TextView tv_progress            = holder.get(R.id.tv_progress);
                ProgressBar progressbar         = holder.get(R.id.progressbar);
                try {
                    // Plan icons are looked up by name, so iconId 3 resolves to drawable "img_3".
                    iv_icon.setImageResource(getResources().getIdentifier("img_" + data.getIconId(), "drawable", Config.PACKAGE));
                    tv_item_title.setText(data.getPlan());
                    tv_total_money.setText("¥" + CountUtil.getDecimalFormat(data.getTotalMoney()));
                    // Picks the plan's savings record with the largest running total, keyed by the
                    // plan's creation time; null means nothing has been saved yet.
                    NewSingleSaveMoneyModel model = NewSaveDBUtil.querySingleMaxTotalMoney(data.getCreatTime());
                    if (model != null) {
                        // Percent of the target reached, e.g. 250 saved toward 1000 gives 25.0,
                        // shown as text and truncated to 25 for the progress bar.
                        double percent = (model.getSaveTotalMoney()*100/(Double.parseDouble(data.getTotalMoney())));
                        tv_item_desc.setText("已存入¥" + CountUtil.getDecimalFormat("" + model.getSaveTotalMoney()));
                        tv_progress.setText(CountUtil.getDecimalFormat("" + percent) + "%");
                        progressbar.setProgress((int) (percent));
                    } else {
                        progressbar.setProgress(0);
                        tv_progress.setText("0%");
                        tv_item_desc.setText("开始你的存钱计划");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                rl_view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        // Type 5 plans open a different detail screen from all other types.
                        if (data.getType() == 5) {
                            FreeMoneyActivity.startActivity(SaveMainActivity.this.mContext,data);
                        } else {
                            MoneyActivity.startActivity(SaveMainActivity.this.mContext,data);
                        }
                    }
                });
                btn_delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        CountUtil.deleteSavaMoney(data);
                        // Reloads from the database so the deleted plan disappears and the header
                        // totals drop.
                        onRefresh();
                    }
                });

                btn_updata.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        if (data.getType() == 5){
                            // Each popup gets this activity as its ResultListener, so a completed
                            // edit comes back through onResultLisener and triggers onRefresh.
                            PopWindowUtil.showPlanSavaMoney2(SaveMainActivity.this, list_item, data.getType(),data,SaveMainActivity.this);
                        }else if (data.getType() == 6){
                            PopWindowUtil.showPlanSavaMoney3(SaveMainActivity.this, list_item, data.getType(),data,SaveMainActivity.this);
                        }else {
                            PopWindowUtil.showPlanSavaMoney(SaveMainActivity.this, list_item, data.getType(),data,SaveMainActivity.this);
                        }
                        notifyDataSetChanged();
                    }
                });
                btn_archive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        // Archiving moves the plan's amounts out of the aggregate record; with no
                        // aggregate record, the click does nothing.
                        NewSingleSaveMoneyModel model = NewSaveDBUtil.querySingleUpdataTime(Config.KEY_SAVE_TOTAL_MONEY_CODE);
                        if ( model != null){
                            NewSingleSaveMoneyModel planModel = NewSaveDBUtil.querySingleMaxTotalMoney(data.getCreatTime());
                            String  difference = null;
                            if (planModel != null){
                                // Removes what this plan has saved from the overall saved amount,
                                // e.g. 1200 minus 300 leaves 900.
                                difference = BigDecimalUtils.sub(model.getSaveMoney(),""+planModel.getSaveTotalMoney());
                                model.setSaveMoney(difference);
                            }
                            // Removes the plan's target from the overall target, e.g. 5000 minus
                            // 2000 leaves 3000.
                            difference = BigDecimalUtils.sub(""+model.getSaveTotalMoney(),data.getTotalMoney());
                            model.setSaveTotalMoney(Double.parseDouble(difference));
                            // Flag "1" keeps the plan out of the active list, since onRefresh only
                            // loads flag "0".
                            data.setArchive("1");
                            NewSaveDBUtil.updateData(data);
                            NewSaveDBUtil.updateSingleData(model);
                            onRefresh();
                        }
                    }
                });


            }
        };
        list_item.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        btn_details.setOnClickListener(this);
        cancel.setOnClickListener(this);
        List<String> list = AppDataInfo.getSaveMoneyType();
        commonAdapter = new CommonAdapter<String>(SaveMainActivity.this,list,R.layout.layout_savemoney_type) {
            @Override
            public void bindData(final int position, ViewHolder holder, String data) {
                // Grid positions are zero-based while icons and plan types are one-based, so
                // position 0 uses "icon_1".
                int icon = getResources().getIdentifier("icon_"+(position+1), "drawable", Config.PACKAGE);

                RelativeLayout rl_view            = holder.get(R.id.rlItem);
                TextView tv_text            = holder.get(R.id.tv_text);
                TextView tv_desc            = holder.get(R.id.tv_desc);
                ImageView iv_icon           = holder.get(R.id.icon);
                iv_icon.setImageResource(icon);
                tv_text.setText(data);
                tv_desc.setText(strdesc[position]);

                rl_view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        Intent intent = new Intent(SaveMainActivity.this.mContext,SaveMoneyActivity.class);
                        // Passes the one-based plan type to the creation screen.
                        intent.putExtra("item",position+1);
                        startActivity(intent);
                    }
                });
            }
        };
        grid_view.setAdapter(commonAdapter);
    }

    @Override
    public void onResultLisener(Object data) {
        this.onRefresh();
    }

    /**
     * Reloads the active plans and header totals from the database; every change path in this
     * screen ends here.
     */
    public void onRefresh(){
        listData = NewSaveDBUtil.querySavaData("0");

        // The empty-state view is shown only when there are no active plans.
        if (listData.isEmpty()) {
            rl_view.setVisibility(View.VISIBLE);
        } else {
            rl_view.setVisibility(View.GONE);
        }
        adapter.setData(listData);

        NewSingleSaveMoneyModel model = NewSaveDBUtil.querySingleUpdataTime(Config.KEY_SAVE_TOTAL_MONEY_CODE);
        if (model != null){
            tv_total_money.setText("¥ " + CountUtil.getDecimalFormat(model.getSaveTotalMoney()+""));
            tv_save_money.setText("¥ " + CountUtil.getDecimalFormat(model.getSaveMoney()));
            // Remaining amount is overall target minus overall saved, e.g. 5000 minus 1200 shows
            // 3800.
            String sy_money = BigDecimalUtils.sub(""+model.getSaveTotalMoney(),model.getSaveMoney());
            tv_sy_money.setText("¥ " + sy_money);
        }else {
            tv_total_money.setText("¥ 0");
            tv_save_money.setText("¥ 0");
            tv_sy_money.setText("¥ 0");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusInfo eventBusInfo) {
        // Each check asks whether the event code occurs inside the literal, so it matches the
        // exact codes and their substrings, not only an exact code.
        if ("updata".contains(eventBusInfo.getCode()) || "home_updata".contains(eventBusInfo.getCode())) {
            onRefresh();
        }else if ("viewbg1".contains(eventBusInfo.getCode())){
            showMainBg();
        }
    }

    private void showMainBg(){
        // Falls back to "1", the first bundled background, when no choice has been stored.
        String pic = PrefManager.getPrefString("extra_output_1", "1");
        // a single character selects a bundled background, anything else is an image path
        if (pic.length() == 1){
            // A digit choice such as "2" resolves to mipmap "img_main_bg2".
            Glide.with(this).load(getResources().getIdentifier("img_main_bg" + pic, "mipmap", Config.PACKAGE)).into(view_bg);
        }else {

            Glide.with(this).load(pic).into(view_bg);
        }


    }

    @Override
    public void onClick(View v) {
        // All clicks give the same haptic feedback before being routed by view id.
        VibratorUtil.instance().click();
        switch (v.getId()) {
            case R.id.btn_details:
                // Opens the screen for archived plans.
                IntentUtils.startActivity(SaveMainActivity.this, SaveMoneyArchiveActivity.class);
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }


    @Override
    public void onDestroy() {
        if (EventBus.getDefault() != null) {
            // Unregistering stops EventBus from delivering events to this activity after it is
            // destroyed.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
