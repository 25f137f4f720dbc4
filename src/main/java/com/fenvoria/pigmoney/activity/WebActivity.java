/*
 * Opens a server page in a WebView, choosing the page and its title from the "type" string extra;
 * the cancel button closes the screen.
 */
package com.fenvoria.pigmoney.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.constant.Config;

/**
 * Shows the user agreement (extra type "1") or the privacy policy (any other type), pages of the
 * server.
 */
public class WebActivity extends BaseActivity {
    private TextView title;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.tv_title);
        webview = findViewById(R.id.webview);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The constant comes first, so a missing extra (null) also selects the privacy policy.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            title.setText("用户服务协议");
            // Both URLs are Config.HOST, which ends with "/", plus a page name, so changing the
            // host moves both pages.
            webview.loadUrl(Config.HOST + "agreement.html");
        } else {
            title.setText("隐私政策");
            webview.loadUrl(Config.HOST + "privacy.html");
        }
    }
}
