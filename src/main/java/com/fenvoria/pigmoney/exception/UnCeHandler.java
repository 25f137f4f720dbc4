/*
 * Sends uncaught exceptions to the handler that was the default when this object was built, or, if
 * none was captured or the throwable is null, waits one second and asks AlarmManager to start
 * MainActivity one second later.
 */
package com.fenvoria.pigmoney.exception;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.fenvoria.pigmoney.activity.MainActivity;

public class UnCeHandler implements Thread.UncaughtExceptionHandler {
    /**
     * 系统默认的异常处理
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    Application application;
    /**
     * 捕捉异常
     */
    public static final String TAG = "CatchExcep";

    public UnCeHandler(Application application) {
        // Captures whichever handler is the default at construction time; delegation later goes to
        // that handler, not to any installed afterwards.
        this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // handleException returns true for every non-null throwable, so delegation happens
        // whenever a default handler was captured; the restart branch runs only for a null
        // throwable or when none was captured.
        if (handleException(e) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        } else {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ei) {
                Log.e(TAG, "error : ", ei);
            }
            //重新启动应用
            Intent intent = new Intent(application.getApplicationContext(), MainActivity.class);
            PendingIntent restartIntent = PendingIntent.getActivity(application.getApplicationContext(), 0,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mgr = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        // Starts a thread that prepares a Looper and loops on it until that looper quits; the
        // method returns true without waiting for it.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Looper.loop();
            }
        }.start();
        return true;
    }
}
