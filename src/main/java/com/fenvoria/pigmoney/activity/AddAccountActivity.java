/*
 * Lists the fixed account kinds a user can add, each button mapped to a display name and an icon
 * name. A tap vibrates, then hands that pair to PopWindowUtil.showEiditAccount, with this activity
 * as the listener for the popup's outcome. When the popup reports back, a success toast is shown
 * for "1". In every case an EventBusInfo carrying "updata_account" is then posted to EventBus.
 */
package com.fenvoria.pigmoney.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.PopWindowUtil;
import com.fenvoria.pigmoney.utils.ToastUtil;
import com.fenvoria.pigmoney.utils.VibratorUtil;

import org.greenrobot.eventbus.EventBus;

public class AddAccountActivity extends BaseActivity implements View.OnClickListener, ResultListener {

    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.btn_cxk)
    RelativeLayout btn_cxk;
    @BindView(R.id.btn_wx)
    RelativeLayout btn_wx;
    @BindView(R.id.btn_ali)
    RelativeLayout btn_ali;
    @BindView(R.id.btn_hb)
    RelativeLayout btn_hb;
    @BindView(R.id.btn_jb)
    RelativeLayout btn_jb;
    @BindView(R.id.btn_jdbt)
    RelativeLayout btn_jdbt;
    @BindView(R.id.btn_xz)
    RelativeLayout btn_xz;

    @BindView(R.id.btn_xyk)
    RelativeLayout btn_xyk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account);
        setStatusBarTransparent();
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initData() {
        // Listeners are attached here rather than in the empty initView; both run after
        // ButterKnife.bind in onCreate.
        cancel.setOnClickListener(this);
        btn_cxk.setOnClickListener(this);
        btn_wx.setOnClickListener(this);
        btn_ali.setOnClickListener(this);
        btn_hb.setOnClickListener(this);
        btn_jb.setOnClickListener(this);
        btn_jdbt.setOnClickListener(this);
        btn_xz.setOnClickListener(this);
        btn_xyk.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        VibratorUtil.instance().click();
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.btn_cxk:
                jump("储蓄卡", "img_account1");
                break;
            case R.id.btn_wx:
                jump("微信钱包", "img_account2");
                break;
            case R.id.btn_ali:
                jump("支付宝", "img_account3");
                break;
            case R.id.btn_hb:
                jump("花呗", "img_account4");
                break;
            case R.id.btn_jb:
                jump("借呗", "img_account5");
                break;
            case R.id.btn_jdbt:
                jump("京东白条", "img_account6");
                break;
            case R.id.btn_xyk:
                jump("信用卡", "img_account7");
                break;
            case R.id.btn_xz:
                jump("现金账户", "img_account8");
                break;
        }
    }

    /**
     * The cancel view is passed along with the name and icon; the null argument and this listener
     * go straight to the popup.
     */
    private void jump(String name, String icon) {
        PopWindowUtil.showEiditAccount(this, cancel, name, icon, null, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResultLisener(Object result) {
        // "2" is the popup's 取消: nothing was added.
        if ("1".equals(result)) {
            ToastUtil.showLong("添加成功");
        }
        // Posted after any result, including cancel, so subscribers get an update event even when
        // nothing was added.
        EventBus.getDefault().post(new EventBusInfo("", "updata_account"));
    }
}
