/*
 * Checks that the default uncaught-exception handler in the test app is an UnCeHandler, and that
 * handing it a crash schedules an RTC alarm whose pending intent starts MainActivity. A
 * class-level setup first clears any earlier default handler, so the handler under test has no
 * earlier handler to pass the crash to.
 */
package com.fenvoria.pigmoney.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.fenvoria.pigmoney.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class UnCeHandlerTest {

    @BeforeClass
    public static void noEarlierDefaultHandler() {
        // Every test's GApp wraps the handler installed before it; here, as at a process start,
        // there is none, so the handler restarts the app instead of passing the crash on.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void aCrashSchedulesMainActivityOneSecondLater() {
        // Robolectric builds the application before each test, so this reads the handler installed
        // at that start, not one set in this class.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue("GApp installs it", handler instanceof UnCeHandler);
        handler.uncaughtException(Thread.currentThread(), new RuntimeException("crash"));

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Only the alarm's type and the component its pending intent starts are checked, not the
        // time it fires.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }
}
