/*
 * Lists the records of one category title and record type within a time range, grouped by record
 * time, with pay and income totals per group. startActivity packs the arguments into intent
 * extras, and onCreate binds the views and registers on the default EventBus. It then runs
 * initView, which reads the extras and fills the header, then initData, which builds the
 * AdapterUtil, then getData, which queries and groups the records and hands them to that adapter.
 * initData must run before getData, since getData calls util.setData. An "updata" event lowers the
 * header total and reloads the list, and onDestroy unregisters from the bus.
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
import com.fenvoria.pigmoney.greendao.record.NewRecordStatisticsModel;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.BigDecimalUtils;
import com.fenvoria.pigmoney.utils.LogUtil;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.swipe.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 双层的List 每组都有一个总计金额
 */
public class RecordDetailsActivity3 extends BaseActivity implements View.OnClickListener{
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

    private String typeName;
    private String title;
    /**
     * Header total as a decimal string; onEventBus subtracts removed amounts from it.
     */
    private String money;
    private int type; //类型 1支出  2 收入
    private long startTime;
    private long endTime;

    /**
     * Created in initData; getData needs it to exist first.
     */
    private AdapterUtil util;

    /**
     * Replaced wholesale by each getData call.
     */
    private List<UPRecordItemModel> listData = new ArrayList<>();
    /**
     * Maps each record's time string to the summed pay and income of records sharing that time;
     * rebuilt on every getData call.
     */
    private HashMap<String,NewRecordStatisticsModel> hashMap;

    public static void startActivity(Context context,String typeName,String title,String money,int type,long startTime,long endTime){
        Intent intent = new Intent(context,RecordDetailsActivity3.class);
        intent.putExtra("typeName",typeName);
        intent.putExtra("title",title);
        intent.putExtra("money",money);
        intent.putExtra("type",type);
        intent.putExtra("startTime",startTime);
        intent.putExtra("endTime",endTime);
        context.startActivity(intent);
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

    /**
     * Queries the records, then folds them into per-time totals with BigDecimalUtils string
     * arithmetic. For example, pay 10 and income 5 at time t give one entry of pay "10" and income
     * "5", and a further pay of 2.5 at t makes pay "12.5".
     */
    private void getData(){
        listData = NewRecordDBUtil.queryRecordItemModel2(typeName,title,startTime,endTime,type);
        LogUtil.i("chb222","typeName: "+typeName+" Title: "+title+"  listData: "+listData.size());
        hashMap = new HashMap<>();
        for (UPRecordItemModel model : listData){ //将数据分组  相同时间的数据放在同一个对象里面
            if (hashMap.containsKey(model.getTime())) {
                NewRecordStatisticsModel stModel = hashMap.get(model.getTime());
                stModel.setTime(model.getTime());
                // Only recordType 1 counts as pay; any other value is added to income.
                if (model.getRecordType() == 1) {
                    String payMoney = stModel.getPayMoney();
                    payMoney = BigDecimalUtils.add(payMoney, model.getMoney());
                    stModel.setPayMoney(payMoney);
                } else {
                    String incomeMoney = stModel.getIncomeMoney();
                    incomeMoney = BigDecimalUtils.add(incomeMoney, model.getMoney());
                    stModel.setIncomeMoney(incomeMoney);
                }
            }else {
                NewRecordStatisticsModel stModel = new NewRecordStatisticsModel();
                stModel.setTime(model.getTime());
                // Both sides start at "0" so a later add on the untouched side has a number to add
                // to.
                stModel.setPayMoney("0");
                stModel.setIncomeMoney("0");
                if (model.getRecordType() == 1){
                    stModel.setPayMoney(model.getMoney());
                }else {
                    stModel.setIncomeMoney(model.getMoney());
                }
                hashMap.put(model.getTime(),stModel);
            }
        }
        // Hands the adapter the flat list together with the group totals.
        util.setData(listData,hashMap);
    }

    /**
     * Reads the launch extras. A missing type defaults to 1 (pay) and missing times default to 0.
     */
    @Override
    protected void initView() {
        typeName = getIntent().getStringExtra("typeName");
        title = getIntent().getStringExtra("title");
        money = getIntent().getStringExtra("money");
        type = getIntent().getIntExtra("type",1);
        startTime = getIntent().getLongExtra("startTime",0);
        endTime = getIntent().getLongExtra("endTime",0);
        tv_title.setText(title);
        // Only the label differs between the branches; both show the passed total unchanged,
        // prefixed with ¥.
        if (type==1){
            tv_desc.setText("总支出");
            tv_money.setText("¥"+money);
        }else {
            tv_desc.setText("总收入");
            tv_money.setText("¥"+money);
        }
        cancel.setOnClickListener(this);
    }

    /**
     * Creates the adapter for the swipe list, keyed to the current title.
     */
    @Override
    protected void initData() {
        util = new AdapterUtil();
        util.setAdapter(this,list_item,title,5);
    }

    /**
     * Runs on the main thread so it can touch the header views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusInfo info){
        // Passes when the event code is contained in the string "updata".
        if ("updata".contains(info.getCode())){  //判断是哪个事件
            UPRecordItemModel model = (UPRecordItemModel) info.getData();
            if (model != null){
                // Takes the removed record's amount off the shown total before the list is
                // rebuilt.
                money = BigDecimalUtils.sub(money,model.getMoney());
                tv_money.setText("¥"+money);
            }
            // The list reloads even when the event carries no record.
            getData();
        }
    }
    @Override
    public void onClick(View v) {
        // Each click vibrates first, then the only handled id, cancel, closes the screen.
        VibratorUtil.instance().click();
        switch (v.getId()){
            case R.id.cancel:
              finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate so the bus stops delivering events to this activity.
        if(EventBus.getDefault() != null){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
