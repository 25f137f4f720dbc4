/*
 * Checks the home page's record list, its pay and income totals and the ledger carousel under
 * Robolectric. The insert helper writes records straight to storage, and a posted EventBusInfo
 * carrying updata then makes the screen reload, so each list test posts it before reading. The
 * tests cover all-time and current-month totals with paging, the empty view after the last delete,
 * and the day header shown only above each day's first row. They also cover reordering ledgers by
 * a long-press drag on the carousel and opening one with a click.
 */
package com.fenvoria.pigmoney.record;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.TestApp;
import com.fenvoria.pigmoney.activity.MainActivity;
import com.fenvoria.pigmoney.activity.RecordItemDetailsActivity;
import com.fenvoria.pigmoney.fragment.JZFragment;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.response.EventBusInfo;

import java.time.Duration;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class JZFragmentTest {

    @Before
    public void setUp() {
        TestApp.paidUser();
    }

    /**
     * Writes a record into the default ledger and cash account; the totals below show type 1
     * counted as pay and type 2 as income.
     */
    private static void insert(int type, String money, String title, Calendar date) {
        TestApp.book(date, type, "默认账本", "现金账户", title, money);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTotalsPagesByMonthAndPicksAMonth() throws Exception {
        MainActivity main = Bk.main();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // Last month's income lies outside the current month, so it counts in the all-time income
        // of ¥500 but not in the month's income of ¥0.
        insert(2, "500", "工资", lastMonth);
        for (int i = 0; i < 11; i++) {
            insert(1, "10", "餐饮", Calendar.getInstance());
        }
        EventBus.getDefault().post(new EventBusInfo("", "updata"));
        AdapterView<?> list = main.findViewById(R.id.list_item);
        assertEquals("¥110", text(main, R.id.tv_pay));
        assertEquals("¥500", text(main, R.id.tv_income));
        // The first load lists 11 of the 12 records, and onLoadMore brings in the twelfth, making
        // 12 rows.
        assertEquals(11, list.getAdapter().getCount());
        ((JZFragment) main.getSupportFragmentManager().getFragments().get(0)).onLoadMore();
        assertEquals(12, list.getAdapter().getCount());

        Bk.click(main.findViewById(R.id.btn_select_time));
        // Confirming the time popup without changing it selects the current month, whose income is
        // ¥0 and whose 11 expenses remain.
        Bk.click(Bk.view(TestApp.popup(), "btn_sure"));
        assertEquals("本月", text(main, R.id.tv_time));
        assertEquals("¥0", text(main, R.id.tv_income));
        assertEquals(11, list.getAdapter().getCount());
        // A second click on the time button, with no popup confirmed, switches back to the
        // all-time view; income is ¥500 again and the list is back to its first page of 11 rows.
        Bk.click(main.findViewById(R.id.btn_select_time));
        assertEquals("全部", text(main, R.id.tv_time));
        assertEquals("¥500", text(main, R.id.tv_income));
        assertEquals(11, list.getAdapter().getCount());
    }

    @Test
    public void deletingTheLastRecordShowsTheEmptyView() throws Exception {
        MainActivity main = Bk.main();
        insert(1, "10", "餐饮", Calendar.getInstance());
        EventBus.getDefault().post(new EventBusInfo("", "updata"));
        // The list and the empty view are both looked up on the fragment's own content view, which
        // the visibility checks compare.
        View page = ((JZFragment) main.getSupportFragmentManager().getFragments().get(0)).getContentView();
        AdapterView<?> list = page.findViewById(R.id.list_item);
        assertEquals(1, list.getAdapter().getCount());
        // Running async tasks inline makes the delete finish within the click, so the visibility
        // can be checked straight after it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Bk.click(Bk.row(list, 0).findViewById(R.id.btn_delete));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_view).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void dayHeaderOnlyAboveTheDaysFirstRowWhenRowsBindFromTheBottom() throws Exception {
        MainActivity main = Bk.main();
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar second = (Calendar) first.clone();
        second.set(Calendar.DAY_OF_MONTH, 2);
        // Day 2 holds two rows and day 1 one; the expected headers visible, gone, visible mean day
        // 2's rows come first in the list.
        insert(1, "10", "餐饮", first);
        insert(1, "20", "餐饮", second);
        insert(1, "30", "餐饮", second);
        EventBus.getDefault().post(new EventBusInfo("", "updata"));
        AdapterView<?> list = main.findViewById(R.id.list_item);
        int[] headers = new int[3];
        // Rows are bound from the bottom up, so each row's header has to be decided from the data
        // and not from the row bound just before it.
        for (int i = 2; i >= 0; i--) {
            headers[i] = Bk.row(list, i).findViewById(R.id.rlTitle).getVisibility();
        }
        assertArrayEquals(new int[]{View.VISIBLE, View.GONE, View.VISIBLE}, headers);
    }

    @Test
    public void carouselReordersLedgersByDragAndOpensOne() throws Exception {
        Bk.main();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView carousel = main.findViewById(R.id.recyView);
        Bk.idle();
        View first = carousel.getChildAt(0);
        // The touch starts at the centre of the first carousel item.
        float x = first.getX() + first.getWidth() / 2f;
        float y = first.getY() + first.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        carousel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the long-press timeout, plus 50 ms, starts the drag before any move
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        for (int i = 1; i <= 8; i++) {
            // Eight moves of a sixth of an item width each carry the touch four thirds of a width
            // to the right, past the second item; the 20 ms idle after each lets the looper handle
            // it.
            carousel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + i * first.getWidth() / 6f, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        carousel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + first.getWidth() * 4 / 3f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the drop, the stored ledger order under key 3 must put the food ledger first and
        // the default ledger second, so the drag has to be written to storage.
        assertEquals("食物账本", NewIconDBUtil.queryAll(3).get(0).getName());
        assertEquals("默认账本", NewIconDBUtil.queryAll(3).get(1).getName());

        // Position 1, now the default ledger, opens the ledger details screen, with the ledger's
        // name as the typeName extra.
        carousel.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RecordItemDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("默认账本", intent.getStringExtra("typeName"));

        // A long press released where it began moves nothing, once the screen has drawn.
        carousel.draw(new Canvas());
        down = SystemClock.uptimeMillis();
        carousel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        carousel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("食物账本", NewIconDBUtil.queryAll(3).get(0).getName());
        assertEquals("默认账本", NewIconDBUtil.queryAll(3).get(1).getName());
        // Rows bound afresh show the order the drag left.
        carousel.getAdapter().notifyDataSetChanged();
        Bk.idle();
        // Position 0 now shows the ledger stored first after the drag.
        assertEquals("食物账本", ((TextView) carousel.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_recort)).getText().toString());
    }
}
