package com.fenvoria.pigmoney.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.LoginActivity;
import com.fenvoria.pigmoney.activity.MainActivity;
import com.fenvoria.pigmoney.activity.RegisterActivity;
import com.fenvoria.pigmoney.activity.SettingActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.fragment.MeFragment;
import com.fenvoria.pigmoney.greendao.AlarmModel;
import com.fenvoria.pigmoney.greendao.util.AlarmDBUtil;
import com.fenvoria.pigmoney.network.TestServer;
import com.fenvoria.pigmoney.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Logging in (phone and SMS code, QQ, WeChat), the profile header, logging out and cancelling the
 * account, against the stub server.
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
        return logs.get(logs.size() - 1).msg.split(" ")[1];
    }

    private static RegisterActivity askCode(String phone) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_phone)).setText(phone);
        activity.findViewById(R.id.btn_verify).performClick();
        activity.findViewById(R.id.btn_select).performClick();
        return activity;
    }

    @Test
    public void registerAndLogInWithPhoneAndSmsCode() {
        RegisterActivity activity = askCode("13800138000");
        ((EditText) activity.findViewById(R.id.ed_verify)).setText(smsCode());
        activity.findViewById(R.id.btn_login).performClick();
        TestServer.waitFor(activity::isFinishing);
        assertFalse(userId().isEmpty());
        assertEquals("13800138000", PrefManager.getPrefString(Config.USER_NAME, ""));
    }

    @Test
    public void malformedPhoneAndWrongCodeAreRefused() {
        RegisterActivity activity = askCode("1380013800");
        assertEquals("手机号格式输入有误", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("SMSSDK").isEmpty());

        activity = askCode("13900139000");
        String code = smsCode();
        ((EditText) activity.findViewById(R.id.ed_verify)).setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals("", userId());
    }

    @Test
    public void qqAndWechatLoginAsFarAsTheirServicesGoHere() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_login2).performClick();
        assertEquals("请勾选用户隐私协议", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_select).performClick();
        activity.findViewById(R.id.btn_login1).performClick();
        assertEquals("未安装微信，无法登陆", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_login2).performClick();
        assertEquals("未安装QQ，无法登陆", ShadowToast.getTextOfLatestToast());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        shadowOf(activity.getPackageManager()).installPackage(qq);
        activity.findViewById(R.id.btn_login2).performClick();
        TestServer.waitFor(activity::isFinishing);
        assertFalse(userId().isEmpty());
        assertEquals("QQ用户", PrefManager.getPrefString(Config.USER_NAME, ""));
    }

    private static TextView[] header() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.tabmain_viewPager)).setCurrentItem(3);
        TestServer.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MeFragment && f.getView() != null && f.getView().findViewById(R.id.tv_name) != null));
        MeFragment me = (MeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get();
        return new TextView[]{me.getView().findViewById(R.id.tv_name), me.getView().findViewById(R.id.tv_desc)};
    }

    @Test
    public void profileHeaderShowsTheServersProfileOrTheLoginPrompt() {
        TextView[] loggedOut = header();
        TestServer.waitFor(() -> "立即登录".equals(loggedOut[0].getText().toString()));

        TestServer.login("profile-openid", "小猪");
        TextView[] loggedIn = header();
        TestServer.waitFor(() -> "小猪".equals(loggedIn[0].getText().toString()));
        assertEquals("您还未开通VIP会员", loggedIn[1].getText().toString());
    }

    @Test
    public void logOutKeepsTheNameAndCancelClearsNameAndReminders() {
        PrefManager.setPrefString(Config.USER_ID, "10001");
        PrefManager.setPrefString(Config.USER_NAME, "小猪");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.btn_quit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(setting.isFinishing());
        assertEquals("", userId());
        assertEquals("小猪", PrefManager.getPrefString(Config.USER_NAME, ""));

        PrefManager.setPrefString(Config.USER_ID, "10001");
        AlarmDBUtil.insertData(new AlarmModel(1L, "08:00", 8, 0, "萌兔记账提醒", "", "记账", true, false, 0));
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.btn_zx).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("注销账户", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_right).performClick();
        assertTrue(setting.isFinishing());
        assertEquals("", userId());
        assertEquals("", PrefManager.getPrefString(Config.USER_NAME, ""));
        assertTrue(AlarmDBUtil.queryAll().isEmpty());
    }
}
