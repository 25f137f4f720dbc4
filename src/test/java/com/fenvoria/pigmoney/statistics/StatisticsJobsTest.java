/*
 * Robolectric tests that drive the statistics screens as a user reaches them, starting from the
 * main screen built in start(), on records saved through Stats.record. Each test reads screen
 * text, adapter rows, bar heights measured in a drawn bitmap and pie colours sampled on the ring.
 * Tests that move to another screen call Stats.next, which checks the class of the last started
 * intent before building that activity. Amounts are traced from the fixed set in records(), so
 * changing those amounts changes every expected total below.
 */
package com.fenvoria.pigmoney.statistics;

import static com.fenvoria.pigmoney.statistics.Stats.BOOK;
import static com.fenvoria.pigmoney.statistics.Stats.at;
import static com.fenvoria.pigmoney.statistics.Stats.click;
import static com.fenvoria.pigmoney.statistics.Stats.idle;
import static com.fenvoria.pigmoney.statistics.Stats.next;
import static com.fenvoria.pigmoney.statistics.Stats.record;
import static com.fenvoria.pigmoney.statistics.Stats.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.MainActivity;
import com.fenvoria.pigmoney.activity.RecordDetailsActivity;
import com.fenvoria.pigmoney.activity.RecordDetailsActivity2;
import com.fenvoria.pigmoney.activity.RecordItemDetailsActivity;
import com.fenvoria.pigmoney.activity.RecordStatisticsActivity;
import com.fenvoria.pigmoney.activity.RecordSurplusActivity;
import com.fenvoria.pigmoney.chart.easy.pie.PieView2;
import com.fenvoria.pigmoney.chart.widget.BarChart;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.view.wheel.DateTimePickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The statistics screens, reached as the app reaches them, on records made as the app makes them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatisticsJobsTest {
    /**
     * Read when JUnit creates the test instance, which it does once per test method, and compared
     * with the year shown on screen.
     */
    private final int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Reassigned in detailsTabPicksAMonthAfterTheScreenIsRecreated, and detailsTab always works on
     * whatever activity this field holds.
     */
    private MainActivity main;

    @Before
    public void start() {
        // Has to run before MainActivity is built, because setup() starts the activity and its
        // carousel at once.
        Stats.ledger(BOOK);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper by three seconds so that work posted during setup has finished
        // before any assertion.
        idle();
    }

    /** 餐饮 30, 交通 10 and 工资 100 today, 餐饮 50 a year ago. */
    private void records() {
        // at(0, -1, m) keeps the current year and month and sets today at 12:m; distinct minutes
        // keep the records apart. Type 1 lands on the expense page and type 2 on the income page.
        record(at(0, -1, 1), 1, "餐饮", "30", BOOK);
        record(at(0, -1, 2), 1, "交通", "10", BOOK);
        record(at(0, -1, 3), 2, "工资", "100", BOOK);
        // Last year's 50 stays out of every this-month and this-year total, but it gives the year
        // chart its second bar: 40 / 50 = 0.8.
        record(at(1, -1, 1), 1, "餐饮", "50", BOOK);
    }

    /**
     * Asks the adapter for a new view at that position, so listeners set in getView are attached
     * to the returned row.
     */
    private static View row(View view, int position) {
        ListView list = view.findViewById(R.id.list_item);
        return list.getAdapter().getView(position, null, list);
    }

    /** Opens the 明细 tab, the second of the main screen, and gives its expense page. */
    private View detailsTab() {
        ((ViewGroup) main.findViewById(R.id.tabmain_indicator)).getChildAt(1).performClick();
        idle();
        return Stats.page(main, 0);
    }

    /**
     * Walks the expense page from empty to filled, then through the week and year views, and ends
     * on the income page.
     */
    @Test
    public void detailsTabChartsAndSumsEachPeriod() {
        View page = detailsTab();
        BarChart chart = page.findViewById(R.id.chart);
        PieView2 pie = page.findViewById(R.id.pieView);
        ListView list = page.findViewById(R.id.list_item);
        // With no records the total shows two decimals; once records exist the total below shows
        // none.
        assertEquals("支出 ¥0.00", text(page, R.id.tv_money));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, Stats.bars(chart, 1)[0]);
        // Samples the ring at 90 degrees, where an empty pie draws the single colour asserted
        // here.
        assertEquals(0xfff8f8f8, Stats.ring(pie, 90));

        records();
        // 30 + 10 = 40; the income 100 and last year's 50 are left out.
        assertEquals("支出 ¥40", text(page, R.id.tv_money));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("餐饮", text(row(page, 0), R.id.tv_item_title));
        assertEquals("－¥30", text(row(page, 0), R.id.tv_money));
        // 30 of 40 is 75%, from one record.
        assertEquals("消费1笔    占比75%", text(row(page, 0), R.id.tv_item_desc));
        assertEquals("交通", text(row(page, 1), R.id.tv_item_title));
        // 餐饮 fills the first 75% of the ring, 0 to 270 degrees clockwise from the top, so 30
        // degrees falls on its colour and 350 degrees on 交通's.
        assertEquals(Color.parseColor("#a4a1b2"), Stats.ring(pie, 30));
        assertEquals(Color.parseColor("#d09fad"), Stats.ring(pie, 350));
        assertTrue(Stats.bars(chart, 1)[0] > 0);

        click(page, R.id.btn_week);
        assertEquals("支出 ¥40", text(page, R.id.tv_money));
        // Turns Calendar's Sunday=1…Saturday=7 into Monday=0…Sunday=6. For example, Monday (2)
        // gives 7 % 7 = 0 and Sunday (1) gives 6 % 7 = 6.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        int[] week = Stats.bars(chart, 7);
        for (int i = 0; i < 7; i++) {
            // Only today's column has any drawn height.
            assertEquals(i == today, week[i] > 0);
        }

        click(page, R.id.btn_year);
        assertEquals(year + "年", text(page, R.id.tv_text));
        assertEquals("支出 ¥40", text(page, R.id.tv_money));
        int[] years = Stats.bars(chart, 2);
        // years[0] is last year's 50 and years[1] is this year's 40. The 0.05 tolerance absorbs
        // pixel rounding of the bar heights.
        assertEquals(0.8, (double) years[1] / years[0], 0.05);

        // The income tab button lies outside the page view, so it is looked up from the window's
        // decor view.
        click(main.getWindow().getDecorView(), R.id.btn_item2);
        View income = Stats.page(main, 1);
        assertEquals("收入 ¥100", text(income, R.id.tv_money));
        assertEquals("工资", text(row(income, 0), R.id.tv_item_title));
        assertEquals("＋¥100", text(row(income, 0), R.id.tv_money));
    }

    @Test
    public void detailsTabPicksAMonthAfterTheScreenIsRecreated() {
        // Builds a second main screen so the test owns its controller; the one from start() is set
        // aside.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Opens the tab before the recreation so the recreated activity restores the tab's
        // fragments.
        detailsTab();
        main = controller.recreate().get();
        View page = detailsTab();
        click(main.getWindow().getDecorView(), R.id.btn_rili);
        // Confirms the calendar popup with its initial selection, which is the current month.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_sure).performClick();
        idle();
        // The month is not zero-padded here, e.g. "3月" for March.
        assertEquals(year + "." + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", text(page, R.id.tv_text));
    }

    @Test
    public void listRowOpensThatCategorysRecordsOfThePeriod() {
        records();
        View page = detailsTab();
        // The click target is ll_view inside the row, not the row itself.
        row(page, 0).findViewById(R.id.ll_view).performClick();
        RecordDetailsActivity details = next(main, RecordDetailsActivity.class);
        assertEquals("餐饮", text(details.getWindow().getDecorView(), R.id.tv_title));
        // One 餐饮 record of 30 this month, so the list holds one row.
        assertEquals("¥30", text(details.getWindow().getDecorView(), R.id.tv_money));
        assertEquals("总支出", text(details.getWindow().getDecorView(), R.id.tv_desc));
        ListView list = details.findViewById(R.id.list_item);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void detailsButtonOfTheBookTabOpensTheStatisticsScreen() {
        records();
        // btn_details sits on the main screen's book tab, so it is found from the decor view.
        click(main.getWindow().getDecorView(), R.id.btn_details);
        RecordStatisticsActivity statistics = next(main, RecordStatisticsActivity.class);
        ViewGroup tabs = statistics.findViewById(R.id.tabmain_indicator);
        assertEquals(1, tabs.getChildCount());
        assertEquals("明细", text(tabs.getChildAt(0), R.id.tv_text));
        assertEquals("支出 ¥40", text(Stats.page(statistics, 0), R.id.tv_money));
        assertEquals(2, ((ListView) Stats.page(statistics, 0).findViewById(R.id.list_item)).getAdapter().getCount());
    }

    @Test
    public void ledgerPageShowsItsTotalsMonthsAndRecords() {
        records();
        // A record in another ledger, left out of every total asserted for BOOK.
        record(at(0, -1, 4), 1, "旅游", "20", "旅行账本");
        RecyclerView carousel = main.findViewById(R.id.recyView);
        // The carousel's first child is the ledger inserted by start().
        carousel.getChildAt(0).findViewById(R.id.ll_view).performClick();
        RecordItemDetailsActivity ledger = next(main, RecordItemDetailsActivity.class);
        View view = ledger.getWindow().getDecorView();
        ListView list = ledger.findViewById(R.id.list_item);
        assertEquals(BOOK, text(view, R.id.tv_title));
        // Expense 30 + 10 + 50 = 90, income 100, surplus 100 − 90 = 10.00, and four BOOK records;
        // the 旅游 20 is excluded.
        assertEquals("支出   ¥ 90", text(view, R.id.tv_pay));
        assertEquals("收入   ¥ 100", text(view, R.id.tv_income));
        assertEquals("结余   ¥ 10.00", text(view, R.id.tv_surplus));
        assertEquals("数量   4", text(view, R.id.tv_num));
        // ten months a page: last year's record comes with the next one
        assertEquals(3, list.getAdapter().getCount());
        // Called directly instead of scrolling the list to its end.
        ledger.onLoadMore();
        assertEquals(4, list.getAdapter().getCount());

        click(view, R.id.btn_rili);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_sure).performClick();
        idle();
        // Month view uses a zero-padded year-month, such as "-03".
        assertEquals(String.format("%d-%02d", year, Calendar.getInstance().get(Calendar.MONTH) + 1), text(view, R.id.tv_date));
        // Only this month's 30 + 10 expense and three records remain; last year's 50 drops out.
        assertEquals("支出   ¥ 40", text(view, R.id.tv_pay));
        assertEquals("数量   3", text(view, R.id.tv_num));
        // A second tap resets the filter to all months without a popup confirmation.
        click(view, R.id.btn_rili);
        assertEquals("全部", text(view, R.id.tv_date));

        click(view, R.id.btn_view);
        assertEquals(BOOK, shadowOf(ledger).getNextStartedActivity().getStringExtra("typeName"));
    }

    @Test
    public void yearlySurplusAndTheMonthOverviewWithEditAndDelete() {
        // Picks a second month in the same year that differs from the current one: January, or
        // February when it is now January.
        int other = Calendar.getInstance().get(Calendar.MONTH) == Calendar.JANUARY ? Calendar.FEBRUARY : Calendar.JANUARY;
        records();
        record(at(0, other, 1), 1, "交通", "60", BOOK);
        click(main.getWindow().getDecorView(), R.id.ll_surplus);
        RecordSurplusActivity surplus = next(main, RecordSurplusActivity.class);
        View view = surplus.getWindow().getDecorView();
        assertEquals(year + "年", text(view, R.id.tv_date));
        // This year's income 100 minus expense 30 + 10 + 60 = 100 gives 0.00.
        assertEquals("0.00", text(view, R.id.tv_total_money));
        assertEquals("¥ 100.00", text(view, R.id.tv_pay_money));
        // Progress is 50 when the year's income and expense are both 100.
        assertEquals(50, ((android.widget.ProgressBar) surplus.findViewById(R.id.progressbar)).getProgress());
        ListView months = surplus.findViewById(R.id.list_item);
        assertEquals(2, months.getAdapter().getCount());
        // The rows run in month order. If the other month is January, this month is the later one
        // at index 1; if it is February, then it is now January and this month is at index 0.
        int thisMonth = other == Calendar.JANUARY ? 1 : 0;
        View monthRow = months.getAdapter().getView(thisMonth, null, months);
        assertEquals("40.00", text(monthRow, R.id.tv_pay));
        // This month: expense 40, surplus 100 − 40 = 60.00.
        assertEquals("60.00", text(monthRow, R.id.tv_surplus));

        monthRow.findViewById(R.id.ll_view).performClick();
        RecordDetailsActivity2 overview = next(surplus, RecordDetailsActivity2.class);
        ExpandableListView days = overview.findViewById(R.id.list_item);
        assertEquals(year + "年" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月收支概况", text(overview.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("60.00", text(overview.getWindow().getDecorView(), R.id.tv_total_money));
        // All three of today's records fall on one day, so there is one group with three children.
        assertEquals(1, days.getExpandableListAdapter().getGroupCount());
        assertEquals(3, days.getExpandableListAdapter().getChildrenCount(0));
        UPRecordItemModel first = (UPRecordItemModel) days.getExpandableListAdapter().getChild(0, 0);
        View child = days.getExpandableListAdapter().getChildView(0, 0, false, null, days);

        child.findViewById(R.id.btn_updata).performClick();
        assertEquals((long) first.getItemid(), shadowOf(overview).getNextStartedActivity().getLongExtra("itemId", 0));

        // Runs each AsyncTask body at once on the calling thread, so the delete has finished when
        // the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        child.findViewById(R.id.btn_delete).performClick();
        idle();
        assertEquals(null, NewRecordDBUtil.getRecordItemModel(first.getItemid()));
        assertEquals(2, days.getExpandableListAdapter().getChildrenCount(0));
        // The month's income falling from 100 to 0.00 shows that the first child was the 工资
        // record.
        assertEquals("0.00", NewRecordDBUtil.queryRecordMonthModel(year, Calendar.getInstance().get(Calendar.MONTH) + 1, Config.KEY_MONTH).get(0).getIncomeMoney());

        // The day's two other records deleted by two taps before either delete ends.
        List<Runnable> tasks = new ArrayList<>();
        // Queues the AsyncTask bodies instead of running them, so both taps happen before either
        // delete runs.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        // A new child view is taken for position 0 before each tap, so each tap acts on whatever
        // record sits there at that moment.
        days.getExpandableListAdapter().getChildView(0, 0, false, null, days).findViewById(R.id.btn_delete).performClick();
        days.getExpandableListAdapter().getChildView(0, 0, false, null, days).findViewById(R.id.btn_delete).performClick();
        tasks.forEach(Runnable::run);
        idle();
        // Left are the 交通 60 from the other month and last year's 餐饮 50.
        assertEquals(2, NewRecordDBUtil.queryAllRecordItem().size());
        assertTrue(NewRecordDBUtil.queryRecordDayModel(first.getTime(), Config.KEY_DAY).isEmpty());
        assertEquals("0.00", NewRecordDBUtil.queryRecordMonthModel(year, Calendar.getInstance().get(Calendar.MONTH) + 1, Config.KEY_MONTH).get(0).getPayMoney());

        click(view, R.id.btn_rili);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        DateTimePickerView wheel = popup.findViewById(R.id.start_time);
        // Drives the year wheel directly instead of scrolling it, one year back.
        wheel.onValueChanged(wheel.getYearPickerView(), year - 1);
        click(popup, R.id.btn_sure);
        assertEquals((year - 1) + "年", text(view, R.id.tv_date));
        // Last year holds only the 餐饮 50, shown here without decimals.
        assertEquals("¥ 50", text(view, R.id.tv_pay_money));
    }
}
