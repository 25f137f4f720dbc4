package com.fenvoria.pigmoney.utils.notify;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Notification-listener access of this app.
 */
public class NotificationPermissionUtil {

    public static boolean isNotificationListenersEnabled(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(context.getPackageName());
    }

    public static void gotoNotificationAccessSetting(Context context) {
        context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }
}
