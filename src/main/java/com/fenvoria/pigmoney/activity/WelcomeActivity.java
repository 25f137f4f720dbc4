package com.fenvoria.pigmoney.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.service.AlarmService;
import com.fenvoria.pigmoney.utils.DialogUtil;
import com.fenvoria.pigmoney.utils.PrefManager;

/**
 * The launcher. Until the user agrees to the service agreement and privacy policy it shows
 * them; agreeing opens MainActivity, refusing closes the app. Later starts open MainActivity at
 * once.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        setStatusBarTransparent();
        startService(new Intent(this, AlarmService.class));
        initView();
        initData();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // DialogUtil.showAgreementTips writes "agreement" = false once the user agrees.
        if (PrefManager.getPrefBoolean("agreement", true)) {
            DialogUtil.showAgreementTips(this, new ResultListener() {
                @Override
                public void onResultLisener(Object result) {
                    startMain();
                }
            });
        } else {
            startMain();
        }
    }

    private void startMain() {
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }
}
