/*
 * Checks the 我的 tab's header against the login state, and the two ways out of SettingActivity.
 * header() builds a fresh MainActivity and switches its pager to index 3. It waits for
 * MeFragment's lazy view, then returns the name and description views, so each call reflects the
 * preferences of that moment. Logging out clears only the user id; cancelling the account also
 * clears the name and the stored alarms.
 */
package com.fenvoria.pigmoney.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.TestApp;
import com.fenvoria.pigmoney.activity.MainActivity;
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

/**
 * The profile header of the 我的 tab, logging out and cancelling the account.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    private static String userId() {
        return PrefManager.getPrefString(Config.USER_ID, "");
    }

    /**
     * A new activity on each call, so the header is built from the current preferences rather than
     * updated in place.
     */
    private static TextView[] header() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.tabmain_viewPager)).setCurrentItem(3);
        View me = TestApp.fragment(main, MeFragment.class).getContentView();
        return new TextView[]{me.findViewById(R.id.tv_name), me.findViewById(R.id.tv_desc)};
    }

    @Test
    public void profileHeaderShowsTheServersProfileOrTheLoginPrompt() {
        TextView[] loggedOut = header();
        // Polled, because the header text can be set after the fragment's view already exists.
        TestServer.waitFor(() -> "立即登录".equals(loggedOut[0].getText().toString()));

        // After this login with that openid and nickname, the next header is expected to show the
        // nickname and the non-VIP line.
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
        // btn_right confirms the dialog, and the activity finishes at once with no wait for the
        // server.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(setting.isFinishing());
        assertEquals("", userId());
        assertEquals("小猪", PrefManager.getPrefString(Config.USER_NAME, ""));

        PrefManager.setPrefString(Config.USER_ID, "10001");
        // One stored alarm, so the test can show that cancelling deletes reminders as well.
        AlarmDBUtil.insertData(new AlarmModel(1L, "08:00", 8, 0, "萌兔记账提醒", "", "记账", true, false, 0));
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.btn_zx).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title shows that btn_zx opened the cancel-account dialog and not the logout one.
        assertEquals("注销账户", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_right).performClick();
        assertTrue(setting.isFinishing());
        assertEquals("", userId());
        assertEquals("", PrefManager.getPrefString(Config.USER_NAME, ""));
        assertTrue(AlarmDBUtil.queryAll().isEmpty());
    }
}
