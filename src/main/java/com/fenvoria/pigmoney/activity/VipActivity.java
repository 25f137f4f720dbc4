/*
 * Lets the user buy a VIP plan. onCreate builds the list, and then getData asks HttpManager for
 * the offers. The reply is decoded with BaseCodeUtil and parsed by Gson; when its code is "1000"
 * it fills the user's name, the description, the offer rows and showPay. Tapping a row moves the
 * highlight held in select. The pay button hands the highlighted offer's price and showPay to
 * DialogUtil.showPayVip, and the pay type that dialog returns goes into a ReqPayInfo for
 * HttpManager.pay. Network answers that change the screen are applied on the UI thread.
 */
package com.fenvoria.pigmoney.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.adapter.CommonAdapter;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.network.HttpManager;
import com.fenvoria.pigmoney.network.listener.HttpListener;
import com.fenvoria.pigmoney.network.parser.ResultData;
import com.fenvoria.pigmoney.reqInfo.ReqPayInfo;
import com.fenvoria.pigmoney.response.VipDataInfo;
import com.fenvoria.pigmoney.utils.BaseCodeUtil;
import com.fenvoria.pigmoney.utils.DialogUtil;
import com.fenvoria.pigmoney.utils.LogUtil;
import com.fenvoria.pigmoney.utils.ToastUtil;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * VIP purchase: lists the server's offers; the chosen one is paid through DialogUtil.showPayVip and
 * ordered from the server, whose answer decides the toast.
 */
public class VipActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_name;
    private TextView tv_desc;
    private List<VipDataInfo.VipDataBean> listData;
    private CommonAdapter<VipDataInfo.VipDataBean> adapter;
    /**
     * Index of the highlighted offer; it starts at 0, so the first row is chosen until the user
     * taps another.
     */
    private int select;
    /**
     * Value from the server, passed unchanged to DialogUtil.showPayVip.
     */
    private String showPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        initView();
        initData();
        getData();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("高级会员");
        tv_name = findViewById(R.id.tv_name);
        tv_desc = findViewById(R.id.tv_desc);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.btn_pay).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        listData = new ArrayList<>();
        adapter = new CommonAdapter<VipDataInfo.VipDataBean>(this, listData, R.layout.list_vip_item) {
            @Override
            public void bindData(final int position, ViewHolder holder, VipDataInfo.VipDataBean bean) {
                RelativeLayout rl_item = holder.get(R.id.rl_item);
                ((TextView) holder.get(R.id.tv_name)).setText(bean.getViptext());
                ((TextView) holder.get(R.id.tv_money)).setText("¥" + bean.getMomey());
                ((TextView) holder.get(R.id.tv_desc)).setText(bean.getVipdate());
                // Every row is rebound on notifyDataSetChanged, so only the row whose position
                // equals select gets the pressed background.
                rl_item.setBackgroundResource(position == select ? R.mipmap.img_vip_item_press : R.mipmap.img_vip_item_normal);
                rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        select = position;
                        // Redrawing the whole list is what moves the highlight off the previously
                        // selected row.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        ((MyListView) findViewById(R.id.list_item)).setAdapter(adapter);
    }

    private void getData() {
        HttpManager.getInstance().getVipData(new HttpListener() {
            @Override
            public void onSuccess(final ResultData resultData, int code) {
                // The views are updated on the UI thread; a decode or parse error is only printed,
                // and the list stays as it was.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String json = BaseCodeUtil.decode(resultData.getDataStr());
                            LogUtil.d(Config.LOG_CODE, "getVipData:: " + json);
                            VipDataInfo info = mGson.fromJson(json, VipDataInfo.class);
                            if ("1000".equals(info.getCode())) {
                                tv_name.setText(info.getUserName());
                                tv_desc.setText(info.getVip_desc());
                                showPay = info.getShow_pay();
                                // Afterwards listData and the adapter hold the same list, so when
                                // the pay button reads the index in select, it refers to the rows
                                // on screen.
                                listData = info.getVipData();
                                adapter.setData(listData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(int failCode, Request request, int code) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        VibratorUtil.instance().click();
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.btn_pay:
                // With no offers loaded there is nothing to pay for, and listData.get(select)
                // would have no row.
                if (listData.isEmpty()) {
                    return;
                }
                final VipDataInfo.VipDataBean bean = listData.get(select);
                DialogUtil.showPayVip(this, bean.getMomey(), showPay, new ResultListener() {
                    @Override
                    public void onResultLisener(Object payType) {
                        // The dialog reports the chosen payment method as an Integer, which is
                        // unboxed here for pay.
                        pay(bean, (Integer) payType);
                    }
                });
                break;
        }
    }

    /**
     * Called only from the pay dialog's listener, with the offer that was highlighted when the pay
     * button was pressed.
     */
    private void pay(VipDataInfo.VipDataBean bean, int payType) {
        ReqPayInfo info = new ReqPayInfo();
        info.payType = payType;
        info.vipType = bean.getItem();
        info.money = bean.getMomey();
        info.trade_type = "APP";
        HttpManager.getInstance().pay(new HttpListener() {
            @Override
            public void onSuccess(final ResultData resultData, int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String json = BaseCodeUtil.decode(resultData.getDataStr());
                            LogUtil.d(Config.LOG_CODE, "pay:: " + json);
                            // Any reply whose code is not "1000" counts as failed, as does one
                            // that cannot be decoded or parsed (the catch below).
                            boolean paid = "1000".equals(mGson.fromJson(json, VipDataInfo.class).getCode());
                            ToastUtil.showLong(getString(paid ? R.string.pay_success : R.string.pay_failed));
                        } catch (Exception e) {
                            ToastUtil.showLong(getString(R.string.pay_failed));
                        }
                    }
                });
            }

            @Override
            public void onFailure(int failCode, Request request, int code) {
                // A network failure gives the same toast as a refused payment.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showLong(getString(R.string.pay_failed));
                    }
                });
            }
        }, info);
    }
}
