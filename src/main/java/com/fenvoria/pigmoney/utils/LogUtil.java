package com.fenvoria.pigmoney.utils;

import android.util.Log;

/**
 * Logcat output.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Takes any value: one caller logs an int. */
    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
