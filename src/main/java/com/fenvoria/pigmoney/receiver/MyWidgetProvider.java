/*
 * Home-screen widget provider. On update it inflates widget_layout2, wires the two tapped text
 * views to open the record and save activities, and pushes the views to every widget of this
 * provider. The remaining callbacks call super and at most log, except onDisabled, which also
 * clears rv. The cn, manager and rv fields are assigned in onUpdate and read only there.
 */
package com.fenvoria.pigmoney.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.RecordDataActivity;
import com.fenvoria.pigmoney.activity.SaveMainActivity;

public class MyWidgetProvider extends AppWidgetProvider {

    private ComponentName cn;
    private AppWidgetManager manager;
    private RemoteViews rv;


    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Log.i("MyWidgetProvider", "接收窗口小部件点击时发送的广播");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {


        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.i("MyWidgetProvider", "开始了更新");
        // The appWidgetManager parameter goes unused; the manager is fetched again from the
        // context.
        manager = AppWidgetManager.getInstance(context);
        rv = new RemoteViews(context.getPackageName(), R.layout.widget_layout2);
        // Updating by ComponentName rather than by appWidgetIds applies the same views to every
        // widget of this provider.
        cn = new ComponentName(context, MyWidgetProvider.class);
        // FLAG_IMMUTABLE stops the holder of each PendingIntent from filling in or altering its
        // intent.
        Intent recordIntent = new Intent(context, RecordDataActivity.class);
        // Both PendingIntents use request code 0. They stay distinct only because their target
        // activities differ.
        rv.setOnClickPendingIntent(R.id.tv_jizhang, PendingIntent.getActivity(context, 0, recordIntent, PendingIntent.FLAG_IMMUTABLE));

        Intent saveIntent = new Intent(context, SaveMainActivity.class);
        rv.setOnClickPendingIntent(R.id.tv_cunqian, PendingIntent.getActivity(context, 0, saveIntent, PendingIntent.FLAG_IMMUTABLE));

        // None of the click wiring above takes effect until the views are pushed here.
        manager.updateAppWidget(cn, rv);
    }

    public static void updata() {
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.i("MyWidgetProvider", "删除成功！");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.i("AppWidget", "创建成功！");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.i("MyWidgetProvider", "删除成功！");
        // Only rv is cleared here; cn and manager keep their last values.
        rv = null;
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }
}
