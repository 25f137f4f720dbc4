package com.fenvoria.pigmoney.utils;

import android.widget.Toast;

import com.fenvoria.pigmoney.constant.GApp;

/**
 * Toasts on the application context; call on the main thread.
 */
public class ToastUtil {

    public static void showShort(String msg) {
        Toast.makeText(GApp.instance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(GApp.instance(), msg, Toast.LENGTH_LONG).show();
    }
}
