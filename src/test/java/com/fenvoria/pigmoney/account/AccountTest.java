/*
 * Drives RegisterActivity and LoginActivity through their buttons against TestServer, which is
 * started before each test. Each test then checks what the login left in preferences. The SMS code
 * is never known in advance: it is read back from the newest log entry under the SMSSDK tag. QQ
 * login is shown refused while the QQ package is absent and succeeding once Robolectric's package
 * manager has it. WeChat gets only as far as its not-installed toast.
 */
package com.fenvoria.pigmoney.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.LoginActivity;
import com.fenvoria.pigmoney.activity.RegisterActivity;
import com.fenvoria.pigmoney.activity.WebActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.network.TestServer;
import com.fenvoria.pigmoney.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Logging in with phone and SMS code, QQ and WeChat, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    private static String userId() {
        return PrefManager.getPrefString(Config.USER_ID, "");
    }

    /** The code the SMS stand-in logged for the user. */
    private static String smsCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        // Takes the second space-separated word of the newest SMSSDK log message. With no such
        // log, the get at index -1 throws.
        return logs.get(logs.size() - 1).msg.split(" ")[1];
    }

    private static RegisterActivity askCode(String phone) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_phone)).setText(phone);
        // Requests the code, then taps btn_select, the agreement box, so a later login click is
        // not refused for an unticked box.
        activity.findViewById(R.id.btn_verify).performClick();
        activity.findViewById(R.id.btn_select).performClick();
        return activity;
    }

    @Test
    public void registerAndLogInWithPhoneAndSmsCode() {
        RegisterActivity activity = askCode("13800138000");
        ((EditText) activity.findViewById(R.id.ed_verify)).setText(smsCode());
        activity.findViewById(R.id.btn_login).performClick();
        // Polls until the activity finishes, which comes only after the server's reply has been
        // handled.
        TestServer.waitFor(activity::isFinishing);
        assertFalse(userId().isEmpty());
        assertEquals("13800138000", PrefManager.getPrefString(Config.USER_NAME, ""));
    }

    @Test
    public void malformedPhoneAndWrongCodeAreRefused() {
        RegisterActivity activity = askCode("1380013800");
        assertEquals("手机号格式输入有误", ShadowToast.getTextOfLatestToast());
        // No SMSSDK log means no code was requested for the ten-digit number.
        assertTrue(ShadowLog.getLogsForTag("SMSSDK").isEmpty());

        activity = askCode("13900139000");
        String code = smsCode();
        ((EditText) activity.findViewById(R.id.ed_verify)).setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btn_login).performClick();
        // Idling runs the posted work, so the refusal toast exists before the asserts read it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", userId());
    }

    @Test
    public void qqAndWechatLoginAsFarAsTheirServicesGoHere() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_login2).performClick();
        // With the agreement box unticked, QQ login is refused before any package check.
        assertEquals("请勾选用户隐私协议", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_select).performClick();
        activity.findViewById(R.id.btn_login1).performClick();
        assertEquals("未安装微信，无法登陆", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_login2).performClick();
        assertEquals("未安装QQ，无法登陆", ShadowToast.getTextOfLatestToast());

        // A minimal PackageInfo is enough for QQLoginView's getPackageInfo check to stop throwing.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        shadowOf(activity.getPackageManager()).installPackage(qq);
        activity.findViewById(R.id.btn_login2).performClick();
        TestServer.waitFor(activity::isFinishing);
        assertFalse(userId().isEmpty());
        // The stored name is the fixed nickname that QQLoginView sends, as the server's reply gave
        // it back.
        assertEquals("QQ用户", PrefManager.getPrefString(Config.USER_NAME, ""));
    }

    @Test
    public void loginScreenLinksOpenTheAgreementAndThePrivacyPage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView tips = activity.findViewById(R.id.tv_tips);
        // The first two clickable spans of the tips text are taken as the agreement (type "1") and
        // the privacy page (type "2"), in that order.
        ClickableSpan[] links = ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class);
        String[] types = {"1", "2"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(tips);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(types[i], page.getStringExtra("type"));
        }
    }
}
