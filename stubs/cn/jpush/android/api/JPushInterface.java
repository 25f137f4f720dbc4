/*
 * Stand-in for the JPush push service, which is not rebuilt: it keeps the local notifications
 * it is given, one per notification id (adding the same id again replaces it), and delivers none.
 */
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.LinkedHashMap;
import java.util.Map;

public class JPushInterface {
    private static final Map<Long, JPushLocalNotification> localNotifications = new LinkedHashMap<>();

    public static void addLocalNotification(Context context, JPushLocalNotification notification) {
        localNotifications.put(notification.getNotificationId(), notification);
    }
}
