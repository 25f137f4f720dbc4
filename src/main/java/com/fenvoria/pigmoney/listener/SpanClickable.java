package com.fenvoria.pigmoney.listener;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fenvoria.pigmoney.activity.WebActivity;

/**
 * A link in a text to the user agreement ("用户服务协议") or the privacy policy ("隐私政策"): a tap
 * opens that page in WebActivity.
 */
public class SpanClickable extends ClickableSpan {
    private final Context context;
    private final String title;

    public SpanClickable(Context context, String title, String url) {
        this.context = context;
        this.title = title;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("type", "隐私政策".equals(title) ? "2" : "1");
        context.startActivity(intent);
    }
}
