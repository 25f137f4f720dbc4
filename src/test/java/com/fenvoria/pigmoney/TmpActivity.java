package com.fenvoria.pigmoney;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

public class TmpActivity extends Activity {
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        if (getIntent().getBooleanExtra("second", false)) {
            setContentView(R.layout.activity_main);
            new AlertDialog.Builder(this).setTitle("用户协议").setMessage("请阅读并同意").setPositiveButton("同意", null).show();
        } else {
            setContentView(R.layout.activity_welcome);
            startActivity(new Intent(this, TmpActivity.class).putExtra("second", true));
        }
    }
}
