package com.fenvoria.pigmoney.statistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvoria.pigmoney.TestApp;
import com.fenvoria.pigmoney.chart.easy.pie.PieView2;
import com.fenvoria.pigmoney.chart.widget.BarChart;
import com.fenvoria.pigmoney.fragment.RecordDetailsFragment;
import com.fenvoria.pigmoney.fragment.RecordFragment;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.PrefManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Calendar;

/**
 * Records made the way RecordDataActivity makes them, and readers of what the statistics screens
 * show and draw.
 */
class Stats {
    static final String BOOK = "默认账本";
    static final int BAR = 0xffff9cb3;

    /** The ledger the carousel shows; a filled icon table also keeps the start from seeding. */
    static void ledger(String name) {
        NewIconDBUtil.insertData(new NewIconModel(name, "icon_zb5", "", "", "", "", 3));
    }

    /** years back from now, in month (Calendar.MONTH, -1 for this one), at 12:minute. */
    static Calendar at(int yearsBack, int month, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -yearsBack);
        if (month >= 0) {
            c.set(Calendar.DAY_OF_MONTH, 15);
            c.set(Calendar.MONTH, month);
        }
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, minute);
        return c;
    }

    /** RecordDataActivity's save: RecordUtil.insert, then the "updata" event. */
    static void record(Calendar when, int type, String title, String money, String book) {
        TestApp.book(when, type, book, PrefManager.getPrefString("account_name", "不计入账户"), title, money);
        EventBus.getDefault().post(new EventBusInfo("", "updata"));
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void click(View view, int id) {
        view.findViewById(id).performClick();
        idle();
    }

    /** The activity from's last start opened, of class cls, set up. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** The view of the statistics page at position (0 expense, 1 income) of the RecordFragment. */
    static View page(FragmentActivity activity, int position) {
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            if (host instanceof RecordFragment) {
                for (Fragment f : host.getChildFragmentManager().getFragments()) {
                    if (f.getArguments().getInt("position") == position) {
                        return ((RecordDetailsFragment) f).getContentView();
                    }
                }
            }
        }
        return null;
    }

    static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The drawn height of each of the n bars, in pixels. */
    static int[] bars(BarChart chart, int n) {
        Bitmap bitmap = drawn(chart);
        int[] heights = new int[n];
        for (int i = 0; i < n; i++) {
            int x = (int) (bitmap.getWidth() * (i + 0.5) / n);
            for (int y = 0; y < bitmap.getHeight(); y++) {
                heights[i] += bitmap.getPixel(x, y) == BAR ? 1 : 0;
            }
        }
        return heights;
    }

    /** The colour of the ring at degrees clockwise from the top. */
    static int ring(PieView2 pie, double degrees) {
        Bitmap bitmap = drawn(pie);
        float size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        double r = (size - size / 4) / 2;
        double a = Math.toRadians(degrees);
        return bitmap.getPixel((int) (bitmap.getWidth() / 2 + r * Math.sin(a)), (int) (bitmap.getHeight() / 2 - r * Math.cos(a)));
    }
}
