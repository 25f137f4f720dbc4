/*
 * Walks the reminder screen reached from SettingActivity: adding, editing and deleting reminders
 * through popups with a time wheel, the toasts for a missing or taken time or content, and the
 * dialog shown without notification access. It then calls AlarmReceiver directly to check the
 * notification it posts and the AlarmService it starts, and that the service's next alarm falls on
 * a whole minute. Further tests check that WelcomeActivity starts that service and that the
 * widget's two buttons open RecordDataActivity and SaveMainActivity. Each test starts from cleared
 * static state with the stub server running, and stored reminders are read back through
 * AlarmDBUtil.
 */
package com.fenvoria.pigmoney.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.TestApp;
import com.fenvoria.pigmoney.activity.CourseActivity;
import com.fenvoria.pigmoney.activity.NotifyActivity;
import com.fenvoria.pigmoney.activity.RecordDataActivity;
import com.fenvoria.pigmoney.activity.SaveMainActivity;
import com.fenvoria.pigmoney.activity.SettingActivity;
import com.fenvoria.pigmoney.activity.WelcomeActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.AlarmModel;
import com.fenvoria.pigmoney.greendao.util.AlarmDBUtil;
import com.fenvoria.pigmoney.network.TestServer;
import com.fenvoria.pigmoney.receiver.AlarmReceiver;
import com.fenvoria.pigmoney.receiver.MyWidgetProvider;
import com.fenvoria.pigmoney.service.AlarmService;
import com.fenvoria.pigmoney.utils.DateUtil;
import com.fenvoria.pigmoney.view.wheel.DateTimePickerView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Reminders (定时提醒), a reminder firing, and the home-screen widget.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestApp.clearStaticState();
        TestServer.start();
    }

    /** 定时提醒 in the settings, with notifications allowed and notification access given. */
    private NotifyActivity openReminders() {
        // PERMISSIONS2 is granted before the screens start, so none of them stops to ask.
        shadowOf(app).grantPermissions(Config.PERMISSIONS2);
        // Names the app's notification listener in the secure setting. Adding a reminder checks
        // this setting, as the no-access test shows by clearing it.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/.utils.notify.NotificationService");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.btn_notify).performClick();
        // The reminder screen is built from the very intent SettingActivity started, so any extras
        // it passes arrive.
        return Robolectric.buildActivity(NotifyActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
    }

    /** Fills the reminder popup: a time picked on the wheel (or none), a content, then taps the button. */
    private static void fill(View pop, int hour, String content, int button) {
        // A negative hour skips the wheel and leaves the time field as it was: empty for a new
        // reminder, the stored time for an edit.
        if (hour >= 0) {
            pop.findViewById(R.id.ed_time).performClick();
            View wheel = TestApp.popup();
            DateTimePickerView picker = wheel.findViewById(R.id.start_time);
            // Calls the picker's change listener directly with the hour, and then with minute 30,
            // instead of scrolling the wheels. The minute is fixed, so every reminder made here is
            // at half past.
            picker.onValueChanged(picker.getHourPickerView(), hour);
            picker.onValueChanged(picker.getMinutePickerView(), 30);
            // Confirming closes the wheel and carries the picked time into the reminder popup;
            // addEditAndDeleteADailyReminder reads 20:30 back.
            wheel.findViewById(R.id.btn_sure).performClick();
        }
        ((EditText) pop.findViewById(R.id.ed_content)).setText(content);
        pop.findViewById(button).performClick();
        // Runs what the button posted to the main looper before the caller reads the database or
        // the latest toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapRow(NotifyActivity notify, int position) {
        ListView list = notify.findViewById(R.id.list_item);
        // The adapter builds a fresh row for the position. Clicking its ll_view opens that
        // reminder's edit popup, which the calls after tapRow read.
        list.getAdapter().getView(position, null, list).findViewById(R.id.ll_view).performClick();
    }

    @Test
    public void addEditAndDeleteADailyReminder() {
        NotifyActivity notify = openReminders();
        // rl_view shows while there are no reminders and hides once the list holds one.
        assertEquals(View.VISIBLE, notify.findViewById(R.id.rl_view).getVisibility());
        notify.findViewById(R.id.btn_add).performClick();
        fill(TestApp.popup(), 20, "记一笔", R.id.btn_sure);
        List<AlarmModel> alarms = AlarmDBUtil.queryAll();
        assertEquals(1, alarms.size());
        // Hour 20 and minute 30 on the wheels are stored as "20:30".
        assertEquals("20:30", alarms.get(0).getTime());
        // the hour of the day, not of the half day
        assertTrue(new Gson().toJson(alarms.get(0)).contains("\"hour\":20"));
        assertEquals(1, ((ListView) notify.findViewById(R.id.list_item)).getCount());
        assertEquals(View.GONE, notify.findViewById(R.id.rl_view).getVisibility());

        tapRow(notify, 0);
        View pop = TestApp.popup();
        assertEquals("记一笔", ((EditText) pop.findViewById(R.id.ed_content)).getText().toString());
        // a time wheel opened and cancelled leaves the stored time to the update
        pop.findViewById(R.id.ed_time).performClick();
        TestApp.popup().findViewById(R.id.btn_cancel).performClick();
        fill(pop, -1, "存一笔", R.id.btn_updata);
        // The reminder is still found under 20:30, now with the new content. Its stored hour and
        // minut fields are unchanged at 20 and 30.
        assertEquals("存一笔", AlarmDBUtil.queryTime("20:30").getContent());
        assertTrue(new Gson().toJson(AlarmDBUtil.queryTime("20:30")).contains("\"hour\":20,\"minut\":30"));

        tapRow(notify, 0);
        // Deleting the only reminder empties the table and brings rl_view back.
        TestApp.popup().findViewById(R.id.btn_delete).performClick();
        assertTrue(AlarmDBUtil.queryAll().isEmpty());
        assertEquals(View.VISIBLE, notify.findViewById(R.id.rl_view).getVisibility());
    }

    @Test
    public void anEmptyTimeOrContentOrATakenTimeIsRefused() {
        NotifyActivity notify = openReminders();
        notify.findViewById(R.id.btn_add).performClick();
        View pop = TestApp.popup();
        // No time was picked, so the time toast shows even though content was given.
        fill(pop, -1, "记一笔", R.id.btn_sure);
        assertEquals("提醒时间不能为空", ShadowToast.getTextOfLatestToast());
        // The same popup is filled again with hour 8 but empty content, and the content toast
        // follows.
        fill(pop, 8, "", R.id.btn_sure);
        assertEquals("提醒内容不能为空", ShadowToast.getTextOfLatestToast());
        // With both filled, the 8:30 reminder is saved.
        fill(pop, 8, "记一笔", R.id.btn_sure);
        notify.findViewById(R.id.btn_add).performClick();
        // A second reminder at the same hour and minute is refused, and the table keeps one row.
        fill(TestApp.popup(), 8, "再记一笔", R.id.btn_sure);
        assertEquals("提醒时间已存在，请重新设置", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AlarmDBUtil.queryAll().size());
    }

    @Test
    public void withoutNotificationAccessThePermissionDialogShows() {
        NotifyActivity notify = openReminders();
        // Clearing the listener setting after the screen has opened makes the add button show the
        // access dialog instead of the popup.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        notify.findViewById(R.id.btn_add).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_tz).performClick();
        // rl_tz starts the system notification-listener settings by their action.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theCourseScreenOpens() {
        NotifyActivity notify = openReminders();
        // The course screen opens with ll_hw showing, and btn_item3 swaps it for ll_op.
        notify.findViewById(R.id.btn_course).performClick();
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class, shadowOf(notify).getNextStartedActivity()).setup().get();
        assertEquals("使用教程", ((TextView) course.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, course.findViewById(R.id.ll_hw).getVisibility());
        course.findViewById(R.id.btn_item3).performClick();
        assertEquals(View.VISIBLE, course.findViewById(R.id.ll_op).getVisibility());
        assertEquals(View.GONE, course.findViewById(R.id.ll_hw).getVisibility());
    }

    @Test
    public void aReminderFiresAtItsTimeAndTheNextMinuteIsScheduled() throws Exception {
        // In the last two seconds of a minute, sleeping 2.5 s moves past the boundary. For
        // example, 12:00:58.5 becomes 12:01:01, so the time taken below and the receiver's own
        // clock reading fall in the same minute.
        if (System.currentTimeMillis() % 60000 > 58000) {
            Thread.sleep(2500);
        }
        // Formats the current minute with pattern7, in the same form the receiver's own clock is
        // matched in, so the reminder is due now.
        String now = DateUtil.getDateToString(System.currentTimeMillis(), DateUtil.pattern7);
        // Id 7 is the id the notification is looked up by below.
        AlarmDBUtil.insertData(new AlarmModel(7L, now, 0, 0, "萌兔记账提醒", "", "该记账了", true, false, 0));
        // Calls the receiver directly with an empty intent, standing in for the alarm.
        new AlarmReceiver().onReceive(app, new Intent());
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals("该记账了", shadowOf(shown).getContentText().toString());
        // After posting the notification, the receiver starts AlarmService.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), service.getComponent().getClassName());

        // Starting the service schedules the next alarm. Its trigger is a multiple of 60000 ms and
        // later than now, so it is the next whole minute, and it targets AlarmReceiver, which
        // closes the loop.
        Robolectric.buildService(AlarmService.class, service).startCommand(0, 1);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(0, alarm.getTriggerAtMs() % 60000);
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theLauncherStartsTheAlarmService() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withNoReminderAtThatTimeNothingShowsButTheServiceStartsAgain() {
        // With no reminder stored, the receiver posts nothing but still starts AlarmService, so
        // the minute loop keeps going.
        new AlarmReceiver().onReceive(app, new Intent());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theWidgetButtonsOpenRecordingAndSaving() throws Exception {
        MyWidgetProvider provider = new MyWidgetProvider();
        // Updates a single widget, id 1.
        provider.onUpdate(app, AppWidgetManager.getInstance(app), new int[]{1});
        // the views the provider hands to the launcher, as the launcher shows them
        Field views = MyWidgetProvider.class.getDeclaredField("rv");
        // rv is private, so reflection opens it.
        views.setAccessible(true);
        // apply inflates the RemoteViews into real views whose clicks send their pending intents.
        // Each button's target then shows as the app's next started activity.
        View widget = ((RemoteViews) views.get(provider)).apply(app, new FrameLayout(app));
        widget.findViewById(R.id.tv_jizhang).performClick();
        assertEquals(RecordDataActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        widget.findViewById(R.id.tv_cunqian).performClick();
        assertEquals(SaveMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
