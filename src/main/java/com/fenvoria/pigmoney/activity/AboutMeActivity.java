/*
 * Shows the about screen: a fixed title, the version name that Utils.getBaseAppVersionName returns
 * with a "V" in front, and a back button.
 */
package com.fenvoria.pigmoney.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.utils.Utils;

/**
 * About the app: its name and version.
 */
public class AboutMeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("关于");
        // The cancel view only finishes this activity, which returns to whichever screen started
        // it.
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_version)).setText("版本号：V" + Utils.getBaseAppVersionName(this));
    }
}
