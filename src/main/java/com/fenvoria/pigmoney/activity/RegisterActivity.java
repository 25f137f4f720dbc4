/*
 * Signs a user in with a phone number and an SMS verification code. The verify button validates
 * the number, hides itself behind a 120-second countdown driven by mHandler, and asks SMSSDK to
 * send a code. The login button validates the number, the code and the agreement checkbox, then
 * submits the code. SMSSDK reports both steps to the EventHandler registered in checkVerify, which
 * hands the number to QQLoginView once the code is verified. The screen closes when a matching
 * EventBus event arrives, and onDestroy undoes both registrations and stops the countdown.
 */
package com.fenvoria.pigmoney.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.IntentUtils;
import com.fenvoria.pigmoney.utils.StringUtils;
import com.fenvoria.pigmoney.utils.ToastUtil;
import com.fenvoria.pigmoney.utils.Validator;
import com.fenvoria.pigmoney.wxapi.QQLoginView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.btn_select)
    LinearLayout btn_select;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.btn_login)
    TextView btn_login;
    @BindView(R.id.btn_verify)
    TextView btn_verify;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_verify)
    EditText ed_verify;

    /**
     * Whether the agreement box is ticked; login is refused until it is.
     */
    private boolean isSelect = false;
    /**
     * Seconds left in the resend countdown, set back to 120 when it runs out.
     */
    private int count = 120;
    /**
     * Number read from ed_phone on the last verify or login click. The SMS callback reads it, so
     * it holds whatever was typed at that click.
     */
    private String strPhone;
    private EventHandler eventHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rigister);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initData();
        checkVerify();
    }

    @Override
    public void initData() {
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F7BFC2"));
        SpannableString spannableString = new SpannableString("我已阅读并同意《萌兔记账隐私服务》的内容");
        // Colors indexes 7 to 16, which is the bracketed agreement title including both brackets;
        // the end index 17 is exclusive.
        spannableString.setSpan(span, 7, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_tips.setText(spannableString);
    }

    @Override
    public void initView() {
        cancel.setOnClickListener(this);
        btn_select.setOnClickListener(this);
        btn_verify.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_tips.setOnClickListener(this);
    }


    private void checkVerify() {
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    //回调完成
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                       QQLoginView.instance().insertData(strPhone,strPhone,"/");
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        //获取验证码
                        ToastUtil.showShort("获取短信验证码成功");
                    }
                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    ToastUtil.showShort("验证码错误");
                } else {
                    ToastUtil.showShort("获取短信验证码失败");
                }
            }
        };
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusInfo info) {
        // Matches when the event's code is contained in the string "1000". That includes "1000"
        // itself and also shorter pieces such as "10" or "00", any of which closes the screen.
        if (("1000").contains(info.getCode())) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.btn_select:
                // Toggles the checkbox state and swaps the icon to match it.
                if (!isSelect) {
                    isSelect = true;
                    iv_icon.setBackgroundResource(R.mipmap.img_select_all_press);
                } else {
                    isSelect = false;
                    iv_icon.setBackgroundResource(R.mipmap.img_select_all_normal);
                }
                break;
            case R.id.tv_tips:
                IntentUtils.startActivity(this, WebActivity.class);
                break;
            case R.id.btn_verify:
                strPhone = ed_phone.getText().toString();
                if (StringUtils.isEmpty(strPhone)) {
                    ToastUtil.showLong("手机号输入不能为空");
                    return;
                }
                if (!Validator.isMobile(strPhone)) {
                    ToastUtil.showLong("手机号格式输入有误");
                    return;
                }
                // The button stays hidden until the countdown ends, whether or not the code
                // request succeeds, which blocks repeat requests. The first tick comes after one
                // second.
                btn_verify.setVisibility(View.GONE);
                tv_time.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessageDelayed(100,1000);
                SMSSDK.getVerificationCode("86", strPhone);
                break;
            case R.id.btn_login:
                String verify = ed_verify.getText().toString();
                strPhone = ed_phone.getText().toString();
                // Checks run in this order: phone present, phone format, code present, agreement
                // ticked. The first failure shows its message and returns, so nothing is
                // submitted.
                if (StringUtils.isEmpty(strPhone)) {
                    ToastUtil.showLong("手机号输入不能为空");
                    return;
                }
                if (!Validator.isMobile(strPhone)) {
                    ToastUtil.showLong("手机号格式输入有误");
                    return;
                }
                if (StringUtils.isEmpty(verify)) {
                    ToastUtil.showLong("验证码输入不能为空");
                    return;
                }
                if(!isSelect){
                    ToastUtil.showLong("请勾选用户隐私协议");
                    return;
                }
                //短信验证
                SMSSDK.submitVerificationCode("86", strPhone, verify);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Dropping queued ticks keeps the countdown from touching views after the activity is
        // gone.
        mHandler.removeMessages(100);
        // Unregisters the same handler instance that checkVerify registered.
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    /**
     * Created with the no-argument Handler constructor while the activity is being constructed on
     * the main thread, so ticks run on the main looper. The first tick shows 119 and each later
     * tick one less. The tick that finds count at 0 restores the verify button, so the whole cycle
     * lasts 121 seconds.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                if (count == 0) {
                    count = 120;
                    tv_time.setText(count + "秒重新发送");
                    btn_verify.setVisibility(View.VISIBLE);
                    tv_time.setVisibility(View.GONE);
                    return;
                }
                count--;
                tv_time.setText(count + "秒重新发送");
                mHandler.sendEmptyMessageDelayed(100, 1000);
            }
        }
    };
}
