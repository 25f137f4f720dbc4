/*
 * show builds a notification on the channel "alarm", which is created first on Android 8.0 and
 * later, where channels are required. It posts the notification under an id taken from the
 * reminder's creation time. Then it starts speech for the content when the reminder asks for it.
 */
package com.fenvoria.pigmoney.utils.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.TTS.TTSUtil;
import com.fenvoria.pigmoney.greendao.AlarmModel;

/**
 * Shows a reminder as a notification (its title and content, one per creation time), and reads
 * the content aloud when the reminder has voice on.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "alarm";

    public static void show(Context context, AlarmModel model) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists changes nothing, so calling this on every
            // show is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "定时提醒", NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(model.getTitle())
                .setContentText(model.getContent())
                .setAutoCancel(true);
        // The long creation time is cast to int, keeping its low 32 bits. Showing the same
        // reminder again replaces its earlier notification.
        manager.notify((int) model.getCreatTime(), builder.build());
        if (model.getIsTTs()) {
            TTSUtil.getInstance().start(model.getContent());
        }
    }
}
