package com.fenvoria.pigmoney.utils;

import android.content.Context;
import android.os.Vibrator;

import com.fenvoria.pigmoney.constant.GApp;

/**
 * Key feedback: a short vibration on each tap while the "按键音效" setting (pref "isclick",
 * on by default) is on.
 */
public class VibratorUtil {
    private static VibratorUtil instance;

    public static VibratorUtil instance() {
        if (instance == null) {
            instance = new VibratorUtil();
        }
        return instance;
    }

    public void click() {
        if (PrefManager.getPrefBoolean("isclick", true)) {
            Vibrator vibrator = (Vibrator) GApp.instance().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(30);
        }
    }
}
