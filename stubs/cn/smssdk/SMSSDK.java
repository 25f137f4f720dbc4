/*
 * Stand-in for the SMS verification SDK (a sign-in service, not rebuilt here). It sends no SMS: it
 * makes a six-digit code for the phone and logs it to logcat (tag SMSSDK), where the user running
 * the app reads it. Submitting that code answers RESULT_COMPLETE; any other code answers
 * RESULT_ERROR. Handlers are answered at once, on the calling thread.
 */
package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (SMSSDK.class) {
            codes.put(country + phone, code);
        }
        Log.i("SMSSDK", "验证码 " + code + " 已发送至 +" + country + " " + phone);
        answer(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        boolean right;
        synchronized (SMSSDK.class) {
            right = code != null && code.equals(codes.get(country + phone));
            if (right) {
                codes.remove(country + phone);
            }
        }
        answer(EVENT_SUBMIT_VERIFICATION_CODE, right ? RESULT_COMPLETE : RESULT_ERROR,
                right ? phone : new Throwable("验证码错误"));
    }

    private static void answer(int event, int result, Object data) {
        List<EventHandler> list;
        synchronized (SMSSDK.class) {
            list = new ArrayList<>(handlers);
        }
        for (EventHandler handler : list) {
            handler.afterEvent(event, result, data);
        }
    }
}
