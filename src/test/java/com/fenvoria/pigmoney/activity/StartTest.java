/*
 * Follows WelcomeActivity's agreement dialog into MainActivity and checks its tab bar. It then
 * checks that a second start skips the dialog, and that declining finishes without starting
 * anything. The last test presses Back twice on MainActivity. The first press only warns with a
 * toast. The second press's exit is caught and its status checked.
 */
package com.fenvoria.pigmoney.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start from the launcher, and leaving the app with Back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void agreeingOpensMainWithItsTabsAndLaterStartsSkipTheAgreement() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_right).performClick();
        assertTrue("agreeing needs the box ticked", dialog.isShowing());
        dialog.findViewById(R.id.btn_select).performClick();
        dialog.findViewById(R.id.btn_right).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(welcome.isFinishing());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent that WelcomeActivity started, as the launcher path would build it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup indicator = main.findViewById(R.id.tabmain_indicator);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            TextView text = indicator.getChildAt(i).findViewById(R.id.tv_text);
            // The centre tab has no tv_text, so it is recorded as "centre" to keep the list
            // positional.
            tabs.add(text == null ? "centre" : text.getText().toString());
        }
        assertEquals(Arrays.asList("记账", "明细", "centre", "资产", "我的"), tabs);
        // Index 2 is the centre button, which opens RecordDataActivity instead of switching pages.
        indicator.getChildAt(2).performClick();
        assertEquals(RecordDataActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        indicator.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 3 switches to the tab holding tv_total_money; idling lets the pager and its lazy
        // fragment create that view.
        assertTrue(main.findViewById(R.id.tv_total_money).isShown());

        // The acceptance stored above makes this start finish at once and go straight to
        // MainActivity.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // The agreement preference still reads true after a refusal, the same as on a first start.
        assertTrue(PrefManager.getPrefBoolean("agreement", true));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesOnceOnlyWarns() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back opens the two-second window; the second call below lands well inside it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // System.exit would end the test JVM: a security manager turns it into an exception.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if the second press made no exit attempt.
            fail("the second Back within two seconds exits");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The old manager is restored even when an assertion fails, so later tests keep normal
            // exit behaviour.
            System.setSecurityManager(old);
        }
        // finish was called before the exit attempt, since the activity is finishing despite the
        // thrown exception.
        assertTrue(main.isFinishing());
    }
}
