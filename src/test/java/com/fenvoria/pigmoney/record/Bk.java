/*
 * Helpers that drive the real screens the way taps would. Each click helper then runs the main
 * looper, so work posted by the tap has finished before the next step. Views are found by an id
 * name resolved at run time against Config.PACKAGE, or by the text they show, and list rows are
 * built on demand from the adapter. record() chains these steps: it opens RecordDataActivity from
 * the home screen, picks tab, ledger, account and category, presses the amount keys, sets the note
 * and saves. It needs a home screen from main(), which waits until first-start seeding is done.
 */
package com.fenvoria.pigmoney.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenvoria.pigmoney.TestApp;
import com.fenvoria.pigmoney.activity.MainActivity;
import com.fenvoria.pigmoney.activity.RecordDataActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.network.TestServer;
import com.fenvoria.pigmoney.utils.CountUtil;
import com.fenvoria.pigmoney.utils.PrefManager;

import org.robolectric.Robolectric;

/**
 * Drives the bookkeeping screens as a person would.
 */
final class Bk {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen, after its first start has seeded categories, ledgers and accounts. */
    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // isInsert2 stays true until seeding ends, and the default true keeps the poll going while
        // the key is unset.
        TestServer.waitFor(() -> !PrefManager.getPrefBoolean("isInsert2", true));
        idle();
        return main;
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the intent the from activity queued, checks its class and builds the target from
        // it, so the extras the screen passed arrive too.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static View view(View root, String idName) {
        // Looks the id up by its name string against Config.PACKAGE.
        return root.findViewById(root.getResources().getIdentifier(idName, "id", Config.PACKAGE));
    }

    static void click(Activity activity, String idName) {
        click(view(activity.getWindow().getDecorView(), idName));
    }

    /** Presses the record screen's keys: digits, + - . and = for the sure key. */
    static void keys(Activity activity, String keys) {
        for (char key : keys.toCharArray()) {
            // Each character maps to a key id: + to ll_add, - to ll_reduce, . to ll_dot, = to
            // ll_sure, and anything else to ll_item followed by that character. For example,
            // "12.5" presses ll_item1, ll_item2, ll_dot, ll_item5.
            click(activity, key == '+' ? "ll_add" : key == '-' ? "ll_reduce" : key == '.' ? "ll_dot"
                    : key == '=' ? "ll_sure" : "ll_item" + key);
        }
    }

    /** Row position as the adapter binds it. */
    static View row(AdapterView<?> list, int position) {
        // A fresh row with no recycled view, so clicks on it reach the listeners the adapter
        // binds, not a row on screen.
        return list.getAdapter().getView(position, null, (ViewGroup) list);
    }

    /** Row of the NewIconModel so named. */
    static View row(AdapterView<?> list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every item is cast to NewIconModel, and with duplicate names the first match wins.
            if (name.equals(((NewIconModel) list.getAdapter().getItem(i)).getName())) {
                return row(list, i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The clickable view that holds the given text. */
    static View withText(View root, String text) {
        // contentEquals compares the shown CharSequence, styled or not, character by character.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    // Keeps the match if it is clickable or if this group is not; otherwise it
                    // returns this clickable group. The choice repeats at each level on the way
                    // up. For example, a label in a plain layout inside a clickable frame returns
                    // the frame.
                    return found.isClickable() || !root.isClickable() ? found : root;
                }
            }
        }
        return null;
    }

    /** A vertical finger drag over a view, by dy pixels. */
    static void drag(View view, float dy) {
        // All three events share the down time t, with event times 50 and 60 ms later. x stays at
        // 10 while y goes from 100 to 100 + dy, so a negative dy drags upward.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
        idle();
    }

    /** The record screen from the centre button: ledger, account, category, amount keys, note, saved. */
    static RecordDataActivity record(MainActivity main, int tab, String ledger, String account, String category, String keys, String note) {
        click(withText(main.getWindow().getDecorView(), "记一笔"));
        RecordDataActivity screen = next(main, RecordDataActivity.class);
        // tab is one-based: btn_item1 is the first tab, and fragment tab - 1 below holds its grid.
        click(screen, "btn_item" + tab);
        if (ledger != null) {
            click(screen, "btn_type");
            // Ledger rows are picked by name and clicked on tv_date, and account rows on ll_view.
            // A null skips the step and leaves the screen's own choice.
            click(view(row((AdapterView<?>) view(TestApp.popup(), "list_item"), ledger), "tv_date"));
        }
        if (account != null) {
            click(screen, "btn_account");
            click(view(row((AdapterView<?>) view(TestApp.popup(), "list_item"), account), "ll_view"));
        }
        if (category != null) {
            // The category grid lives in the tab's LazyFragment, taken from the fragment manager's
            // list at position tab - 1.
            AdapterView<?> grid = (AdapterView<?>) ((com.shizhefei.fragment.LazyFragment) ((FragmentActivity) screen)
                    .getSupportFragmentManager().getFragments().get(tab - 1)).findViewById(screen.getResources().getIdentifier("grid_view", "id", Config.PACKAGE));
            click(view(row(grid, category), "rlItem"));
        }
        // The first = settles the keyed amount. The note then goes into ed_input, and the second =
        // saves.
        keys(screen, keys + "=");
        ((TextView) view(screen.getWindow().getDecorView(), "ed_input")).setText(note);
        keys(screen, "=");
        return screen;
    }

    /** An amount as the app shows it: "-10.00" reads "-10". */
    static String money(String amount) {
        return CountUtil.getDecimalFormat(amount);
    }

    static NewIconModel account(String name) {
        return NewIconDBUtil.getIconModel(name, 4);
    }
}
