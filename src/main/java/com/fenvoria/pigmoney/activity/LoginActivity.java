/*
 * Login screen that requires the user to tick an agreement box before either login button calls
 * CheckVipUtil.wxLogin, with a different argument for each button. isSelect holds the tick state;
 * btn_select flips it and swaps the checkbox image to match. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy, and a matching event closes it. The agreement text
 * carries clickable SpanClickable spans over its two bracketed titles, and the registration link
 * replaces this screen with RegisterActivity.
 */
package com.fenvoria.pigmoney.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.listener.SpanClickable;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.CheckVipUtil;
import com.fenvoria.pigmoney.utils.IntentUtils;
import com.fenvoria.pigmoney.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.btn_login1)
    LinearLayout btn_login;
    @BindView(R.id.btn_login2)
    LinearLayout btn_login2;
    @BindView(R.id.btn_select)
    LinearLayout btn_select;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_creatid)
    TextView tv_creatid;
    /**
     * False until the user ticks the box, so the screen always starts unticked.
     */
    private boolean isSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registration happens in onCreate so events arrive for as long as the screen exists;
        // onDestroy must unregister it to stop deliveries to a finished activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initData() {
        SpannableString spannableString1 = new SpannableString("微信QQ无法登陆？可选择 手机号登陆");
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#F7BFC2"));// 字体颜色
        // Colors characters 13 to 17 (the end index 18 is excluded), which are the five characters
        // after the space at index 12.
        spannableString1.setSpan(foregroundColorSpan1, 13, 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_creatid.setText(spannableString1);

        SpannableString spannableString = new SpannableString("我已阅读并同意萌兔记账《用户服务协议》和《隐私政策》的内容");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F7BFC2"));// 字体颜色
        // Indexes 11 to 18 cover the first bracketed title including both brackets, and 20 to 25
        // cover the second; index 19, the character joining them, stays plain.
        spannableString.setSpan(foregroundColorSpan1, 11, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, 20, 26, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SpanClickable(mContext, "用户服务协议", ""), 11, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SpanClickable(mContext, "隐私政策", ""), 20, 26, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets taps reach the clickable spans; without it the spans would be
        // drawn but would not respond.
        tv_tips.setMovementMethod(LinkMovementMethod.getInstance());
        // Semi-transparent gray briefly shown over a tapped span.
        tv_tips.setHighlightColor(Color.parseColor("#36969696"));
        tv_tips.setText(spannableString);
    }

    @Override
    public void initView() {
        cancel.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btn_select.setOnClickListener(this);
        btn_login2.setOnClickListener(this);
        tv_creatid.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusInfo eventBusInfo) {
        // ThreadMode.MAIN delivers this on the main thread, so finish is called from the UI
        // thread.
        if ("1000".contains(eventBusInfo.getCode())) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel://关闭
                finish();
                break;
            case R.id.btn_login1://登录
                // Both login buttons return early with a toast while the box is unticked, so
                // wxLogin runs only after btn_select has set isSelect.
                if (!isSelect) {
                    ToastUtil.showLong("请勾选用户隐私协议");
                    return;
                }
                CheckVipUtil.wxLogin(this, "1");
                break;
            case R.id.btn_login2://登录
                if (!isSelect) {
                    ToastUtil.showLong("请勾选用户隐私协议");
                    return;
                }
                CheckVipUtil.wxLogin(this, "2");
                break;
            case R.id.btn_select://是否同意
                // Each tap flips isSelect and sets the pressed or normal image, so the icon always
                // matches the flag.
                if (!isSelect) {
                    isSelect = true;
                    iv_icon.setBackgroundResource(R.mipmap.img_select_all_press);
                } else {
                    isSelect = false;
                    iv_icon.setBackgroundResource(R.mipmap.img_select_all_normal);
                }
                break;
            case R.id.tv_creatid:
                // Opens registration and closes this screen, so going back from registration does
                // not return here.
                IntentUtils.startActivity(this, RegisterActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
