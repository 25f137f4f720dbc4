package com.fenvoria.pigmoney.utils.notify;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page of this app, where it may be allowed to start itself and run in the
 * background, so reminders arrive.
 */
public class MobileInfoUtil {

    public static void jumpStartInterface(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
