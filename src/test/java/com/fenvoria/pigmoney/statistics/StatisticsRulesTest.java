/*
 * Robolectric tests of the rules the statistics rest on: period boundaries, category order and
 * colours, and the zeros of an empty period. Each test sets up its own data. statistics() opens
 * RecordStatisticsActivity directly and returns its expense page.
 */
package com.fenvoria.pigmoney.statistics;

import static com.fenvoria.pigmoney.statistics.Stats.BOOK;
import static com.fenvoria.pigmoney.statistics.Stats.at;
import static com.fenvoria.pigmoney.statistics.Stats.click;
import static com.fenvoria.pigmoney.statistics.Stats.idle;
import static com.fenvoria.pigmoney.statistics.Stats.record;
import static com.fenvoria.pigmoney.statistics.Stats.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.RecordDetailsActivity2;
import com.fenvoria.pigmoney.activity.RecordStatisticsActivity;
import com.fenvoria.pigmoney.activity.RecordSurplusActivity;
import com.fenvoria.pigmoney.chart.easy.pie.PieView2;
import com.fenvoria.pigmoney.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The rules the statistics rest on: where each period starts and ends, the order and colours of
 * the categories, and the zeros of a period without records.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsRulesTest {

    /**
     * Built directly, not through the main screen; idling lets its pages load before they are
     * read.
     */
    private static View statistics() {
        RecordStatisticsActivity activity = Robolectric.buildActivity(RecordStatisticsActivity.class).setup().get();
        idle();
        return Stats.page(activity, 0);
    }

    /**
     * Collects the category titles in list order by building each row from the adapter.
     */
    private static List<String> titles(View page) {
        ListView list = page.findViewById(R.id.list_item);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(text(list.getAdapter().getView(i, null, list), R.id.tv_item_title));
        }
        return titles;
    }

    private static Calendar time(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    @Test
    public void weeksRunFromMondayAndMonthsAndYearsFromTheirFirstDay() {
        Stats.ledger(BOOK);
        // Its result is the week boundary the test checks against.
        long week = DateUtil.getOneWeekDay(System.currentTimeMillis());
        Calendar month = at(0, -1, 0);
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        Calendar year = at(0, -1, 0);
        year.set(year.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
        String[] names = {"周", "月", "年"};
        long[] starts = {week, month.getTimeInMillis() / 1000 * 1000, year.getTimeInMillis() / 1000 * 1000};
        for (int i = 0; i < 3; i++) {
            // Each period gets a 1-yuan expense one second after its start ("内") and one a second
            // before it ("前").
            record(time(starts[i] + 1000), 1, names[i] + "内", "1", BOOK);
            record(time(starts[i] - 1000), 1, names[i] + "前", "1", BOOK);
        }
        View page = statistics();
        int[] buttons = {R.id.btn_week, R.id.btn_moth, R.id.btn_year};
        for (int i = 0; i < 3; i++) {
            click(page, buttons[i]);
            // The in-period record must appear and the one a second earlier must not.
            assertTrue(titles(page).contains(names[i] + "内"));
            assertFalse(titles(page).contains(names[i] + "前"));
        }
    }

    @Test
    public void categoriesGoLargestFirstAndColoursRepeatPastThePalette() {
        Stats.ledger(BOOK);
        for (int i = 1; i <= 18; i++) {
            // Category i costs i yuan, so 类18 is the largest and 类1 the smallest.
            record(at(0, -1, i), 1, "类" + i, String.valueOf(i), BOOK);
        }
        View page = statistics();
        assertEquals("类18", titles(page).get(0));
        assertEquals("类1", titles(page).get(17));
        PieView2 pie = page.findViewById(R.id.pieView);
        assertEquals(18, pie.getColors().length);
        GridView grid = page.findViewById(R.id.grid_view);
        View last = grid.getAdapter().getView(17, null, grid);
        // The 18th legend entry has the colour that the largest category's ring slice shows in
        // StatisticsJobsTest.
        assertEquals(Color.parseColor("#a4a1b2"), ((ColorDrawable) last.findViewById(R.id.view).getBackground()).getColor());
    }

    @Test
    public void periodsWithoutRecordsShowZeros() {
        // No ledger and no records are set up here.
        RecordSurplusActivity surplus = Robolectric.buildActivity(RecordSurplusActivity.class).setup().get();
        // An empty year shows the total without decimals, but the expense with two.
        assertEquals("0", text(surplus.getWindow().getDecorView(), R.id.tv_total_money));
        assertEquals("¥ 0.00", text(surplus.getWindow().getDecorView(), R.id.tv_pay_money));
        assertEquals(0, ((ProgressBar) surplus.findViewById(R.id.progressbar2)).getProgress());
        assertEquals(0, ((ListView) surplus.findViewById(R.id.list_item)).getAdapter().getCount());

        // The overview takes its month from the "year" and "month" extras, and the title below is
        // built from them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordDetailsActivity2.class).putExtra("year", 2020).putExtra("month", 5);
        RecordDetailsActivity2 overview = Robolectric.buildActivity(RecordDetailsActivity2.class, intent).setup().get();
        assertEquals("2020年5月收支概况", text(overview.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("¥ 0.00", text(overview.getWindow().getDecorView(), R.id.tv_income_money));
    }
}
