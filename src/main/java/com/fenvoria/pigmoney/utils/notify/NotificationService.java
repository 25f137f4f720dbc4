package com.fenvoria.pigmoney.utils.notify;

import android.service.notification.NotificationListenerService;

/**
 * The app's notification listener. It does nothing itself; it lets the user give the app the
 * notification access that NotificationPermissionUtil checks before a reminder is set.
 */
public class NotificationService extends NotificationListenerService {
}
