package com.fenvoria.pigmoney.utils.notify;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether the app may draw over other apps.
 */
public class SettingsCompat {

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
