/*
 * Robolectric tests, run against a stub server, of the VIP gate that checkVip places in front of
 * jobs and of the VIP purchase screen. Every test starts the server and grants the app's
 * permissions first. Logins and the server's answers are asynchronous, so each step waits on
 * TestServer.waitFor until a dialog, stored value or toast appears before asserting.
 */
package com.fenvoria.pigmoney.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.TestApp;
import com.fenvoria.pigmoney.activity.LoginActivity;
import com.fenvoria.pigmoney.activity.MainActivity;
import com.fenvoria.pigmoney.activity.RecordDataActivity;
import com.fenvoria.pigmoney.activity.ReleaseActivity;
import com.fenvoria.pigmoney.activity.VipActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.fragment.MeFragment;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.network.TestServer;
import com.fenvoria.pigmoney.utils.CheckVipUtil;
import com.fenvoria.pigmoney.utils.PrefManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import server.StubServer;

/**
 * The VIP check in front of the gated jobs, and the VIP screen whose payment the server never
 * completes.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /**
     * Kept so the last test can read the orders the stub received.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Config.PERMISSIONS);
    }

    /**
     * Returns null when no activity was started.
     */
    private static String startedActivity(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void checkVipSendsToLoginBlocksUnpaidAndPassesPaid() {
        ReleaseActivity host = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        // An array so the callback lambda can record that it ran.
        boolean[] passed = new boolean[1];
        CheckVipUtil.checkVip(result -> passed[0] = true, host);
        // Without a login, the user is sent to LoginActivity.
        assertEquals(LoginActivity.class.getName(), startedActivity(host));

        TestServer.login("vip-unpaid", "小猪");
        CheckVipUtil.checkVip(result -> passed[0] = true, host);
        // The unpaid answer comes from the server, so the test waits until the dialog is showing.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().startsWith("您还未开通VIP会员"));
        dialog.findViewById(R.id.btn_right).performClick();
        assertEquals(VipActivity.class.getName(), startedActivity(host));
        // Both refusals leave the callback unrun.
        assertFalse(passed[0]);

        // a paid user is set by test code alone
        PrefManager.setPrefString(Config.USER_VIP, "2");
        CheckVipUtil.checkVip(result -> passed[0] = true, host);
        // passed is read right after the call, so a paid user gets the callback without waiting on
        // the server.
        assertTrue(passed[0]);
    }

    @Test
    public void anUnpaidUserOnAPhoneBehindTheServersZoneIsStillAskedToPay() {
        TestServer.login("vip-zone", "小猪");
        TimeZone zone = TimeZone.getDefault();
        // Puts the default zone 16 hours behind the raw offset; the finally block restores it so
        // later tests see the original zone.
        TimeZone.setDefault(new SimpleTimeZone(zone.getRawOffset() - 16 * 3600000, "behind"));
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((ViewPager) main.findViewById(R.id.tabmain_viewPager)).setCurrentItem(3);
            TestApp.fragment(main, MeFragment.class);
            // Waits until the server's user time has been stored locally.
            TestServer.waitFor(() -> PrefManager.getPrefLong(Config.USER_TIME, 0L) != 0);
            RecordDataActivity record = Robolectric.buildActivity(RecordDataActivity.class).setup().get();
            for (int id : new int[]{R.id.ll_item1, R.id.ll_sure, R.id.ll_sure}) {
                record.findViewById(id).performClick();
            }
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().startsWith("您还未开通VIP会员"));
            // The prompt to pay appears and nothing is saved.
            assertTrue(NewRecordDBUtil.queryAllRecordItem().isEmpty());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void vipScreenListsTheOffersAndPayingEndsUnpaid() {
        TestServer.login("vip-pay", "小猪");
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_item);
        // Waits for the three offers to arrive from the server.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 3);

        activity.findViewById(R.id.btn_pay).performClick();
        // Confirms the payment dialog; the server never completes payment, so the failure toast
        // follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        String failed = activity.getString(R.string.pay_failed);
        TestServer.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> orders = server.orders();
        // The most recent order must be vipType 1 for the logged-in user's id.
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(1, order.get("vipType").getAsInt());
        assertEquals(PrefManager.getPrefString(Config.USER_ID, ""), order.get("userid").getAsString());
    }
}
