/*
 * Every value lives in the private preferences file "pigmoney", opened through the GApp
 * application instance, so each key is shared by all callers. A getter returns def when the key is
 * absent. A key stored under another type makes the getter throw ClassCastException.
 */
package com.fenvoria.pigmoney.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvoria.pigmoney.constant.GApp;

/**
 * The app's settings, in one preferences file.
 */
public class PrefManager {

    private static SharedPreferences getPref() {
        return GApp.instance().getSharedPreferences("pigmoney", Context.MODE_PRIVATE);
    }

    public static String getPrefString(String key, String def) {
        return getPref().getString(key, def);
    }

    public static void setPrefString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background,
        // reporting no failure.
        getPref().edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(String key, boolean def) {
        return getPref().getBoolean(key, def);
    }

    public static void setPrefBoolean(String key, boolean value) {
        getPref().edit().putBoolean(key, value).apply();
    }

    public static long getPrefLong(String key, long def) {
        return getPref().getLong(key, def);
    }

    public static void setPrefLong(String key, long value) {
        getPref().edit().putLong(key, value).apply();
    }

    public static void setPrefInt(String key, int value) {
        getPref().edit().putInt(key, value).apply();
    }
}
