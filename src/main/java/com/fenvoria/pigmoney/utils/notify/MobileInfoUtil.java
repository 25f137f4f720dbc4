package com.fenvoria.pigmoney.utils.notify;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system screen where the user lets the app start by itself: the app's details.
 */
public class MobileInfoUtil {

    public static void jumpStartInterface(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
