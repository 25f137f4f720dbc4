package com.fenvoria.pigmoney.network;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.utils.PrefManager;
import com.fenvoria.pigmoney.wxapi.QQLoginView;

import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The stub server for tests, and a wait for its answers, which come on OkHttp's threads and are
 * handed to the main looper.
 */
public class TestServer {

    public static StubServer start() {
        try {
            return StubServer.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a new account in through the app's own sign-in, as a phone login does, without a head picture for Glide to load. */
    public static void login(String openid, String name) {
        QQLoginView.instance().insertData(openid, name, "");
        waitFor(() -> !PrefManager.getPrefString(Config.USER_ID, "").isEmpty() && name.equals(PrefManager.getPrefString(Config.USER_NAME, "")));
    }

    /** Runs the main looper until the condition holds, for at most 5 s. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
