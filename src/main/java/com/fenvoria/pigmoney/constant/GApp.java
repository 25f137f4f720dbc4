package com.fenvoria.pigmoney.constant;

import android.app.Application;

import com.fenvoria.pigmoney.exception.UnCeHandler;

/**
 * The application. Its instance is the context of the static utils (preferences, toasts, the
 * database), and it installs the crash handler that restarts MainActivity.
 */
public class GApp extends Application {
    private static GApp instance;

    public static GApp instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Built before it is installed, so it keeps the earlier default handler.
        Thread.setDefaultUncaughtExceptionHandler(new UnCeHandler(this));
    }
}
