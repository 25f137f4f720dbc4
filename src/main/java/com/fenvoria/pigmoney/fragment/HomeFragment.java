/*
 * Shows the home screen of saving plans. It has a grid of plan types, each opening
 * SaveMoneyActivity, a swipe list of plans whose archive flag is "0", and three totals read from
 * one summary record. onCreateViewLazy binds the views, registers with EventBus, builds the grid
 * adapter and then the list adapter, and only then calls onRefresh, which needs the list adapter
 * to exist. onRefresh reloads the list and totals from the database. Row delete and archive call
 * it directly, the edit popups reach it through onResultLisener, and other screens reach it
 * through EventBus events.
 */
package com.fenvoria.pigmoney.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.FreeMoneyActivity;
import com.fenvoria.pigmoney.activity.MoneyActivity;
import com.fenvoria.pigmoney.activity.SaveMoneyActivity;
import com.fenvoria.pigmoney.activity.SaveMoneyArchiveActivity;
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
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends LazyFragment implements ResultListener, View.OnClickListener{
    /**
     * Feeds the plan-type grid, one cell per string returned by AppDataInfo.getSaveMoneyType().
     */
    private CommonAdapter<String> commonAdapter;
    /**
     * Feeds the plan list; onRefresh replaces its rows through setData each time it runs.
     */
    private CommonAdapter<NewSaveMoneyModel> adapter;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money; // 总金额
    @BindView(R.id.tv_save_money)
    TextView tv_save_money; // 已存金额
    @BindView(R.id.tv_sy_money)
    TextView tv_sy_money; // 剩余金额

    @BindView(R.id.grid_view)
    MyGridView grid_view;
    @BindView(R.id.list_item)
    SwipeListView list_item;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;
    @BindView(R.id.btn_details)
    LinearLayout btn_details;
    private List<NewSaveMoneyModel> listData;
    /**
     * Subtitles for the grid cells, read by grid position, so the type list must not have more
     * entries than the six here.
     */
    private String[] strdesc = {"一年不间断存钱", "每周存一次钱", "每月存一次钱", "按固定金额存钱", "自定义模式和金额", "按递增系数存钱"};
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_home);
        ButterKnife.bind(this, getContentView());
        // The guard keeps a repeated view creation from registering this fragment twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        showMainBg();
        initData();
        onRefresh();
    }

    private void initData() {
        listData = new ArrayList<>();
        adapter = new CommonAdapter<NewSaveMoneyModel>(getContext(), listData, R.layout.list_sava_money_item) {
            @Override
            public void bindData(final int postion, ViewHolder holder, final NewSaveMoneyModel data) {
                RelativeLayout view = (RelativeLayout) holder.get(R.id.ll_view);
                ImageView iv_icon = (ImageView) holder.get(R.id.iv_icon);
                TextView tv_item_title = (TextView) holder.get(R.id.tv_item_title);
                TextView tv_total_money = (TextView) holder.get(R.id.tv_total_money);
                TextView tv_item_desc = (TextView) holder.get(R.id.tv_item_desc);
                Button btn_delete = (Button) holder.get(R.id.btn_delete);
                Button btn_updata = (Button) holder.get(R.id.btn_updata);
                Button btn_archive = (Button) holder.get(R.id.btn_archive);
                TextView tv_progress = (TextView) holder.get(R.id.tv_progress);
                ProgressBar progressbar = (ProgressBar) holder.get(R.id.progressbar);
                try{
                    // The icon drawable is looked up by name from the plan's icon id, so icon id 3
                    // resolves the drawable named img_3.
                    int resourceId = getResources().getIdentifier("img_"+data.getIconId(), "drawable", Config.PACKAGE);
                    iv_icon.setImageResource(resourceId);
                    tv_item_title.setText(data.getPlan());
                    tv_total_money.setText("¥"+CountUtil.getDecimalFormat(data.getTotalMoney()));
                    // The record with the highest running total for this plan, matched by the
                    // plan's creation time, supplies the amount saved so far.
                    NewSingleSaveMoneyModel singleSaveMoneyModel = NewSaveDBUtil.querySingleMaxTotalMoney(data.getCreatTime());
                    if (singleSaveMoneyModel!=null){
                        // Percent saved against the target, e.g. 250 saved of a 1000 target gives
                        // 25.0; the progress bar takes the value truncated to an int, so 33.33
                        // shows as 33.
                        double percent = singleSaveMoneyModel.getSaveTotalMoney()*100/Double.parseDouble(data.getTotalMoney());
                        tv_item_desc.setText("已存入¥"+CountUtil.getDecimalFormat(""+singleSaveMoneyModel.getSaveTotalMoney()));
                        tv_progress.setText(CountUtil.getDecimalFormat(""+percent)+"%");
                        progressbar.setProgress((int) percent);
                    } else {
                        progressbar.setProgress(0);
                        tv_progress.setText("0%");
                        tv_item_desc.setText("开始你的存钱计划");
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VibratorUtil.instance().click();
                        // Type 5 plans open FreeMoneyActivity; every other type opens
                        // MoneyActivity.
                        if (data.getType() == 5){
                            FreeMoneyActivity.startActivity(getContext(), data);
                        }else{
                            MoneyActivity.startActivity(getContext(), data);
                        }
                    }
                });
                btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VibratorUtil.instance().click();
                        // Deletion goes to the database through CountUtil, and onRefresh then
                        // rebuilds the list from it.
                        CountUtil.deleteSavaMoney(data);
                        onRefresh();
                    }
                });
                btn_updata.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VibratorUtil.instance().click();
                        // Types 5 and 6 each get their own edit popup, and the rest share
                        // showPlanSavaMoney; passing this fragment as the listener routes a
                        // finished edit to onResultLisener and so to onRefresh.
                        if (data.getType() == 5){
                            PopWindowUtil.showPlanSavaMoney2(getActivity(), list_item, data.getType(), data, HomeFragment.this);
                        }else if (data.getType() == 6){
                            PopWindowUtil.showPlanSavaMoney3(getActivity(), list_item, data.getType(), data, HomeFragment.this);
                        }else{
                            PopWindowUtil.showPlanSavaMoney(getActivity(), list_item, data.getType(), data, HomeFragment.this);
                        }
                        // This runs right after the popup is shown, before any edit is made;
                        // edited data arrives later through the listener.
                        notifyDataSetChanged();
                    }
                });
                btn_archive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VibratorUtil.instance().click();
                        // Remove this plan's amounts from the overall totals, then mark it archived
                        NewSingleSaveMoneyModel archiveMoneyModel = NewSaveDBUtil.querySingleUpdataTime(Config.KEY_SAVE_TOTAL_MONEY_CODE);
                        // Without the summary record nothing is changed and the plan stays
                        // unarchived.
                        if (archiveMoneyModel!=null){
                            NewSingleSaveMoneyModel singleSaveMoneyModel = NewSaveDBUtil.querySingleMaxTotalMoney(data.getCreatTime());
                            if (singleSaveMoneyModel!=null)
                                archiveMoneyModel.setSaveMoney(BigDecimalUtils.sub(archiveMoneyModel.getSaveMoney(), ""+singleSaveMoneyModel.getSaveTotalMoney()));
                            // The plan's target leaves the overall target, e.g. 5000 minus 1000
                            // gives 4000; the BigDecimalUtils string result is parsed back to a
                            // double for storage.
                            archiveMoneyModel.setSaveTotalMoney(Double.parseDouble(BigDecimalUtils.sub(""+archiveMoneyModel.getSaveTotalMoney(), data.getTotalMoney())));
                            // onRefresh loads only plans with archive flag "0", so after this the
                            // plan drops out of the list.
                            data.setArchive("1");
                            NewSaveDBUtil.updateData(data);
                            NewSaveDBUtil.updateSingleData(archiveMoneyModel);
                            onRefresh();
                        }
                    }
                });
            }
        };
        list_item.setAdapter(adapter);
    }

    private void initView(){
        btn_details.setOnClickListener(this);
        final List<String> stringList = AppDataInfo.getSaveMoneyType();
        commonAdapter = new CommonAdapter<String>(getContext(), stringList, R.layout.layout_savemoney_type) {
            @Override
            public void bindData(final int postion, ViewHolder holder, String data){
                // Grid icons are named by 1-based position, so the first cell uses icon_1.
                int resourceId = getActivity().getResources().getIdentifier("icon_"+(postion+1), "drawable", Config.PACKAGE);
                RelativeLayout rlItem = (RelativeLayout) holder.get(R.id.rlItem);
                TextView tv_text = (TextView) holder.get(R.id.tv_text);
                TextView tv_desc = (TextView) holder.get(R.id.tv_desc);
                ImageView icon = (ImageView) holder.get(R.id.icon);
                icon.setImageResource(resourceId);
                tv_text.setText(data);
                tv_desc.setText(strdesc[postion]);
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VibratorUtil.instance().click();
                        Intent intent = new Intent(getContext(), SaveMoneyActivity.class);
                        // The chosen type is sent as the 1-based grid position, from 1 up to the
                        // size of the type list.
                        intent.putExtra("item", postion+1);
                        startActivity(intent);
                    }
                });
            }
        };
        grid_view.setAdapter(commonAdapter);
    }

    public void onRefresh() {
        // Only plans whose archive flag is "0" are loaded; rl_view is made visible only when there
        // are none.
        listData = NewSaveDBUtil.querySavaData("0");
        if (listData.isEmpty())
            rl_view.setVisibility(View.VISIBLE);
        else
            rl_view.setVisibility(View.GONE);
        // listData is a new list on every refresh, so it is handed to the adapter again here.
        adapter.setData(listData);
        // All three totals come from one summary record stored under
        // Config.KEY_SAVE_TOTAL_MONEY_CODE, the same record that archiving adjusts.
        NewSingleSaveMoneyModel archiveMoneyModel = NewSaveDBUtil.querySingleUpdataTime(Config.KEY_SAVE_TOTAL_MONEY_CODE);
        if (archiveMoneyModel!=null){
            tv_total_money.setText("¥ "+CountUtil.getDecimalFormat(""+archiveMoneyModel.getSaveTotalMoney()));
            tv_save_money.setText("¥ "+CountUtil.getDecimalFormat(archiveMoneyModel.getSaveMoney()));
            // Remaining is target minus saved, e.g. 4000 minus 900 gives 3100, shown as the raw
            // BigDecimalUtils result without getDecimalFormat.
            tv_sy_money.setText("¥ "+ BigDecimalUtils.sub(""+archiveMoneyModel.getSaveTotalMoney(), archiveMoneyModel.getSaveMoney()));
        }else{
            // Without a summary record all three totals show zero.
            tv_total_money.setText("¥ 0");
            tv_save_money.setText("¥ 0");
            tv_sy_money.setText("¥ 0");
        }
    }

    @Override
    public void onResultLisener(Object object) {
        onRefresh();
    }


    /**
     * MAIN delivery lets the handler touch views directly, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusInfo eventBusInfo){
        // The test is whether the literal contains the event code, so a code of "updata" or
        // "home_updata" triggers a reload, while "viewbg1" reruns showMainBg.
        if ("updata".contains(eventBusInfo.getCode())||"home_updata".contains(eventBusInfo.getCode())){
            onRefresh();
        }else if ("viewbg1".contains(eventBusInfo.getCode())){
            showMainBg();
        }
    }

    private void showMainBg() {
        PrefManager.getPrefString("extra_output_1", "1");
    }

    @Override
    public void onClick(View view){
        VibratorUtil.instance().click();
        // The details button opens SaveMoneyArchiveActivity.
        if (view.getId() == R.id.btn_details){
            IntentUtils.startActivity(getActivity(), SaveMoneyArchiveActivity.class);
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than in onDestroyViewLazy keeps the fragment subscribed while
        // only its view is torn down; the isRegistered check in onCreateViewLazy then avoids a
        // duplicate registration when the view is rebuilt.
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
