package com.fenvoria.pigmoney.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.DateUtils;

import com.fenvoria.pigmoney.receiver.AlarmReceiver;

/**
 * Schedules AlarmReceiver for the start of the next minute. The receiver shows the reminder
 * stored for that "HH:mm", if any, and starts this service again, so every minute is checked.
 */
public class AlarmService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        long now = System.currentTimeMillis();
        long nextMinute = now - now % DateUtils.MINUTE_IN_MILLIS + DateUtils.MINUTE_IN_MILLIS;
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC_WAKEUP, nextMinute, pi);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
