/*
 * Lists the saving plans of one saving mode, picked by the "item" intent extra (1–6, default 1),
 * and lets the user open, edit, delete or archive each plan. onCreate binds the views, registers
 * on EventBus, then initView sets the title and click handlers, and initData loads the plans
 * through NewSaveDBUtil into a swipe list. Each row computes its progress from the largest saved
 * total found for the plan's creation time. Popup edits report back through onResultLisener, and
 * "updata" events, including the one each delete posts, reload the list through onRefresh.
 */
package com.fenvoria.pigmoney.activity;

import android.graphics.Color;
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
import com.fenvoria.pigmoney.view.swipe.SwipeListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaveMoneyActivity extends BaseActivity implements View.OnClickListener,ResultListener{

    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.btn_right)
    LinearLayout btn_right;
    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.btn_view)
    TextView btn_view;

    @BindView(R.id.list_item)
    SwipeListView list_item;

    @BindView(R.id.rl_view)
    RelativeLayout rl_view;
    /**
     * Plans of the current mode as last loaded from the database; onRefresh replaces it and hands
     * the new list to the adapter.
     */
    private List<NewSaveMoneyModel> listData;
    private CommonAdapter<NewSaveMoneyModel> adapter;
    /**
     * Mode number 1–6; item - 1 indexes colors and texts.
     */
    private int item;
    /**
     * Amount text colour per mode, read with colors[item - 1].
     */
    private String[] colors = new String[]{"#997E7E","#997E7E","#997E7E","#997E7E","#997E7E","#997E7E"};
    /**
     * Help text per mode, shown by the top-right button; same indexing as colors.
     */
    private String[] texts=new String[]{"365天内，每天存一笔钱，且每天存的金额也不一样，存钱数目非常灵活，1-365，存一个数目，划掉一个，直到划完365个数字，那么你的存款数目就是6万多元啦。前提是你年薪要超过6万元以上。",
            "按1年52周来算，每周递存10元，举个例子：第1周存10元，第2周存20元，第3周存30元，一直到第52周存520元，这样一年下来有13000多元。根据个人需求灵活应用。",
            "“12个月存法”就是1年内每个月存入1笔定期存款，每笔定期为1年。第2年起，每个月都会有1小笔存款到期，如果有急用，就可以提出来使用，也不会损失利息， 这个方法适合每月有固定收入的工薪族。",
            "一年分为365天或52周或12个月。根据个人需求选择固定金额按天，周或月存钱。\n例如：固定金额100元，按365天计算，可以存36500元。","根据个人需求自定义存款模式，可以参考365存款，52周存款或12月存款等模式，可根据个人需求随意切换。",
            "可以自定义持续天数，递增系数。\n例如：第1天存5元，递增系数是2，第2天要存7元，第3天要存9元。"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_money);
        setStatusBarTransparent();
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // Without the extra the screen falls back to mode 1.
        item = getIntent().getIntExtra("item",1);
        if (item == 1){
            title.setText("365天存钱");
        }else if (item == 2){
            title.setText("52周存钱");
        }else if (item == 3){
            title.setText("12月存钱");
        }else if (item == 4){
            title.setText("定额存钱");
        }else if (item == 5){
            title.setText("自由存钱");
        }else if (item == 6){
            title.setText("递增存钱");
        }
        cancel.setOnClickListener(this);
        btn_view.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        listData = NewSaveDBUtil.querySavaData(item);
        // rl_view is shown only when the mode has no plans.
        if (listData.isEmpty()){
            rl_view.setVisibility(View.VISIBLE);
        }else {
            rl_view.setVisibility(View.GONE);
        }
        adapter = new CommonAdapter<NewSaveMoneyModel>(this,listData,R.layout.list_sava_money_item2) {

            @Override
            public void bindData(int position, ViewHolder holder, final NewSaveMoneyModel data) {
                ImageView icon = holder.get(R.id.iv_icon);
                TextView title = holder.get(R.id.tv_item_title);
                TextView money = holder.get(R.id.tv_total_money);
                TextView desc = holder.get(R.id.tv_item_desc);
                // The colour follows the screen's mode, not the plan's own type.
                money.setTextColor(Color.parseColor(colors[item - 1]));
                Button btn_delete = holder.get(R.id.btn_delete);
                Button btn_archive = holder.get(R.id.btn_archive);
                Button btn_updata = holder.get(R.id.btn_updata);
                TextView tv_progress = holder.get(R.id.tv_progress);
                final RelativeLayout ll_view = holder.get(R.id.ll_view);
                // A failure here, for example a total that Double.parseDouble rejects, is only
                // printed, and the row keeps whatever was set before the throw.
                try {
                    ProgressBar progressBar = holder.get(R.id.progressbar);
                    // The drawable is found by the name "img_" plus the icon id, in the package
                    // from Config.PACKAGE.
                    icon.setImageResource(getResources().getIdentifier("img_" + data.getIconId(), "drawable", Config.PACKAGE));
                    title.setText(data.getPlan());
                    money.setText("¥"+ CountUtil.getDecimalFormat(data.getTotalMoney()));
                    // The plan's saved-so-far amount is taken from the single record with the
                    // largest running total for this plan's creation time.
                    NewSingleSaveMoneyModel singleData = NewSaveDBUtil.querySingleMaxTotalMoney(data.getCreatTime());
                    if (singleData!=null){
                        // Percentage saved: with 500 saved toward a 2000 total, value is 500 * 100
                        // / 2000 = 25.0, and the bar gets 25.
                        double value = singleData.getSaveTotalMoney()*100/ Double.parseDouble(data.getTotalMoney());
                        desc.setText("已存入¥"+CountUtil.getDecimalFormat(singleData.getSaveTotalMoney()+""));
                        tv_progress.setText(CountUtil.getDecimalFormat(value+"")+"%");
                        progressBar.setProgress((int)value);
                    }else {
                        tv_progress.setText("0%");
                        progressBar.setProgress(0);
                        desc.setText("开始你的存钱计划");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                ll_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        // Type 5 plans open FreeMoneyActivity; every other type opens
                        // MoneyActivity.
                        if (data.getType()==5){
                            FreeMoneyActivity.startActivity(SaveMoneyActivity.this.mContext,data);
                        }else {
                            MoneyActivity.startActivity(SaveMoneyActivity.this.mContext,data);
                        }
                    }
                });

                btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        // Removing the row here updates the screen at once; the "updata" event
                        // posted after the delete brings this activity back through onEventBus to
                        // reload from the database and reset the empty view.
                        listData.remove(data);
                        CountUtil.deleteSavaMoney(data);
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new EventBusInfo("","updata"));
                    }
                });

                btn_updata.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        // Editing uses the same popup choice as creating one in onClick, keyed on
                        // the plan's own type, and passes the existing plan instead of null; the
                        // popup's result comes back through onResultLisener.
                        if (data.getType() ==5){
                            PopWindowUtil.showPlanSavaMoney2(SaveMoneyActivity.this,list_item,data.getType(),data,SaveMoneyActivity.this);
                        }else if (data.getType() == 6){
                            PopWindowUtil.showPlanSavaMoney3(SaveMoneyActivity.this,list_item,data.getType(),data,SaveMoneyActivity.this);
                        }else {
                            PopWindowUtil.showPlanSavaMoney(SaveMoneyActivity.this,list_item,data.getType(),data,SaveMoneyActivity.this);
                        }
                        notifyDataSetChanged();
                    }
                });

                btn_archive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        // Archiving needs the global totals record; without it the click does
                        // nothing.
                        NewSingleSaveMoneyModel singleModel = NewSaveDBUtil.querySingleUpdataTime(Config.KEY_SAVE_TOTAL_MONEY_CODE);
                        if (singleModel!=null){
                            NewSingleSaveMoneyModel planModel = NewSaveDBUtil.querySingleMaxTotalMoney(data.getCreatTime());
                            if (planModel!=null){
                                // The plan's saved amount is taken out of the global saved money.
                                singleModel.setSaveMoney(BigDecimalUtils.sub(singleModel.getSaveMoney(),planModel.getSaveTotalMoney()+""));
                            }
                            // The plan's target is taken out of the global total, for example
                            // 10000 - 2000 leaves 8000; the plan is then flagged "1", both records
                            // are written, and the home screen is told to update.
                            singleModel.setSaveTotalMoney(Double.parseDouble(BigDecimalUtils.sub(singleModel.getSaveTotalMoney()+"",data.getTotalMoney())));
                            data.setArchive("1");
                            NewSaveDBUtil.updateData(data);
                            NewSaveDBUtil.updateSingleData(singleModel);
                            EventBus.getDefault().post(new EventBusInfo("","home_updata"));
                            onRefresh();
                        }
                    }
                });
            }
        };
        list_item.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        VibratorUtil.instance().click();
        switch (v.getId()){
            case R.id.cancel:
                finish();
                break;
            case R.id.btn_right:
                // Shows the help text for the current mode.
                PopWindowUtil.showPopView(this, btn_right, texts[item - 1] , item);
                break;
            case R.id.btn_view:
                // Modes 5 and 6 have their own creation popups; modes 1–4 share one. A null plan
                // is passed, where the row edit button passes the existing one.
                if (item ==5){
                    PopWindowUtil.showPlanSavaMoney2(this,btn_view,item,null,SaveMoneyActivity.this);
                }else if (item == 6){
                    PopWindowUtil.showPlanSavaMoney3(this,btn_view,item,null,SaveMoneyActivity.this);
                }else {
                    PopWindowUtil.showPlanSavaMoney(this,btn_view,item,null,SaveMoneyActivity.this);
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters the subscription made in onCreate, so events stop arriving after the screen
        // is gone.
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusInfo result) {
        // The refresh runs for any code contained in the string "updata", such as "updata" itself;
        // "home_updata" is not contained in it and does not refresh this list.
        if ("updata".contains(result.getCode())) {
            onRefresh();
        }
    }

    /**
     * Reloads the current mode's plans, gives them to the adapter and toggles the empty view, the
     * same way initData does for the first load.
     */
    private void onRefresh(){
        listData = NewSaveDBUtil.querySavaData(item);
        adapter.setData(listData);
        if (listData.isEmpty()){
            rl_view.setVisibility(View.VISIBLE);
        }else {
            rl_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResultLisener(Object obj) {
        EventBus.getDefault().post(new EventBusInfo("", "home_updata"));
        onRefresh();
    }
}
