/*
 * Common base for the app's screens. onCreate stores the activity as mContext and builds one Gson
 * per screen; subclasses set their layout and then call initView and initData themselves.
 * initPermisson asks the system only for the permissions still missing. It reports the outcome
 * through a ResultListener, either at once or when onRequestPermissionsResult comes back with this
 * class's request code.
 */
package com.fenvoria.pigmoney.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.fenvoria.pigmoney.listener.ResultListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: context and Gson for subclasses, a transparent status bar, and runtime
 * permission requests.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Tags the permission requests made here; results carrying any other code are left to the
     * superclass.
     */
    private static final int PERMISSION_CODE = 100;
    protected Context mContext;
    protected Gson mGson;
    private ResultListener permissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mGson = new Gson();
    }

    protected abstract void initView();

    protected abstract void initData();

    /** Lets the content draw under a transparent status bar. */
    public void setStatusBarTransparent() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Asks for the permissions not yet granted. The listener gets "200" once all are granted and
     * "404" when any is refused.
     */
    public void initPermisson(String[] permissions, ResultListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onResultLisener("200");
            return;
        }
        // Only one listener is kept, so a second call before the answer arrives replaces the
        // first.
        permissionListener = listener;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_CODE || permissionListener == null) {
            return;
        }
        ResultListener listener = permissionListener;
        // The field is cleared before the callback, so a listener that starts a new request from
        // inside onResultLisener keeps its own listener stored.
        permissionListener = null;
        // One refused entry is enough for "404"; "200" is sent only when the loop finds none.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onResultLisener("404");
                return;
            }
        }
        listener.onResultLisener("200");
    }
}
