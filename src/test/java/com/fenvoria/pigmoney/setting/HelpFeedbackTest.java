/*
 * Checks the help and feedback screens against the stub server started before each test. The help
 * screen must list three entries from the server, offer the contact buttons, open a chat intent
 * once the messaging package is installed, and copy the stored user id to the clipboard. The
 * feedback screen sends a user who is not logged in to login, refuses an empty content or contact
 * field, then submits, finishes and opens the release screen, and the stub server records the
 * content.
 */
package com.fenvoria.pigmoney.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.HelpActivity;
import com.fenvoria.pigmoney.activity.LoginActivity;
import com.fenvoria.pigmoney.activity.ProposalActivity;
import com.fenvoria.pigmoney.activity.ReleaseActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.network.TestServer;
import com.fenvoria.pigmoney.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import server.StubServer;

/**
 * Help and feedback, from the settings screen, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackTest {
    /**
     * Kept so the feedback test can read the entries the server received.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /**
     * Returns the next activity the click started, or null when it started none.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void helpListsTheServersEntriesAndCopiesTheUserId() {
        // The help screen's right button copies this stored id.
        PrefManager.setPrefString(Config.USER_ID, "10001");
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_item);
        // The entries are loaded from the server after setup, so the test waits until all three
        // are listed.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_qq).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_qq_grou).getVisibility());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // With the package installed the contact button's chat intent can be started, and its data
        // string is checked.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1", click(activity, R.id.btn_qq).getDataString());
        activity.findViewById(R.id.btn_right).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void feedbackNeedsLoginAndBothFieldsThenReachesTheServer() {
        ProposalActivity activity = Robolectric.buildActivity(ProposalActivity.class).setup().get();
        // Without a login, the send button opens the login screen and sends nothing.
        assertEquals(LoginActivity.class.getName(), click(activity, R.id.btn_realse).getComponent().getClassName());

        TestServer.login("feedback-openid", "小猪");
        click(activity, R.id.btn_realse);
        // Content is checked before contact, so with both empty only the content toast shows.
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed_content)).setText("希望增加预算功能");
        click(activity, R.id.btn_realse);
        assertEquals("联系方式不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed_contact)).setText("13800138000");
        click(activity, R.id.btn_realse);
        // A send that succeeds finishes the screen, which happens after the server replies, so the
        // test waits for it.
        TestServer.waitFor(activity::isFinishing);
        assertEquals(ReleaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Reads the last feedback entry, since the server keeps every entry it received.
        assertEquals("希望增加预算功能", server.feedback().get(server.feedback().size() - 1).get("content").getAsString());
    }
}
