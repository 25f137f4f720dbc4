/*
 * On each alarm broadcast, formats the current time with DateUtil.pattern7 and looks up a stored
 * alarm for it. It shows a notification if one is found, then starts AlarmService.
 */
package com.fenvoria.pigmoney.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvoria.pigmoney.greendao.AlarmModel;
import com.fenvoria.pigmoney.greendao.util.AlarmDBUtil;
import com.fenvoria.pigmoney.service.AlarmService;
import com.fenvoria.pigmoney.utils.DateUtil;
import com.fenvoria.pigmoney.utils.notify.NotificationHelper;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmModel alarmModel = AlarmDBUtil.queryTime(DateUtil.getDateToString(System.currentTimeMillis(), DateUtil.pattern7));
        if (alarmModel != null) {
            NotificationHelper.show(context, alarmModel);
        }
        // AlarmService is started whether or not a matching alarm was found.
        context.startService(new Intent(context, AlarmService.class));   //再启动AlarmService
    }
}
