/*
 * Drives the savings screens end to end under Robolectric, from the main screen's entry into the
 * plan hub through the creation form, the edit, delete and archive buttons, and the deposit grids.
 * Plans are either typed through the real popups or written by seed(), which records the target in
 * the global row before inserting the plan. global() reads the aggregate row that holds the
 * overall target and saved amount, and most assertions check it against the on-screen text. The
 * helpers idle the main looper after each click, so the popups and list refreshes the clicks post
 * have settled before the next step reads them.
 */
package com.fenvoria.pigmoney.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.TestApp;
import com.fenvoria.pigmoney.activity.FreeMoneyActivity;
import com.fenvoria.pigmoney.activity.MoneyActivity;
import com.fenvoria.pigmoney.activity.MainActivity;
import com.fenvoria.pigmoney.activity.SaveMainActivity;
import com.fenvoria.pigmoney.activity.SaveMoneyActivity;
import com.fenvoria.pigmoney.activity.SaveMoneyArchiveActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.save.NewSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.save.NewSingleSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.util.NewSaveDBUtil;
import com.fenvoria.pigmoney.network.TestServer;
import com.fenvoria.pigmoney.utils.CountUtil;
import com.fenvoria.pigmoney.utils.DateUtil;
import com.fenvoria.pigmoney.view.wheel.DateTimePickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Saving plans: the hub, creating, editing, deleting and archiving plans, and deposits and
 * withdrawals on scheduled and free plans.
 */
@RunWith(RobolectricTestRunner.class)
public class SavePlanTest {
    /**
     * Source of plan ids for seed(); it is static and only ever incremented, so ids stay distinct
     * across every test in the run.
     */
    private static long nextPlan = 1_700_000_000_000L;

    /**
     * Static state is cleared before the paid user is set up, so the user is not wiped again by
     * the reset.
     */
    @Before
    public void paidUserLoggedIn() throws Exception {
        TestApp.clearStaticState();
        TestApp.paidUser();
    }

    @Test
    public void hubShowsTotalsActivePlansAndTheSixKinds() {
        // Gives a global target of 1200 + 300 = 1500 with 100 saved toward the first plan.
        NewSaveMoneyModel plan = twoPlans();
        // an archived plan, as archiving leaves it: out of the global target
        NewSaveMoneyModel archived = seed(1, "旧计划", "66795", "1", "2026-01-01", 365);
        // Seeding added 66795 to the global target, so the plan is flagged archived and the same
        // amount is subtracted, leaving the target at 1500.
        archived.setArchive("1");
        NewSaveDBUtil.updateData(archived);
        CountUtil.savaTotalMoney("-66795");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.tapMe(main, "存钱计划");
        Intent open = shadowOf(main).getNextStartedActivity();
        SaveMainActivity hub = Robolectric.buildActivity(SaveMainActivity.class, open).setup().get();
        // Remaining is 1500 target minus 100 saved = 1400.00, with two decimals where the other
        // two amounts have none.
        assertEquals("¥ 1500", text(hub, R.id.tv_total_money));
        assertEquals("¥ 100", text(hub, R.id.tv_save_money));
        assertEquals("¥ 1400.00", text(hub, R.id.tv_sy_money));
        AdapterView<?> list = hub.findViewById(R.id.list_item);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("学费", text(row(list, 0), R.id.tv_item_title));
        // 100 saved of a 1200 target is 8.33%.
        assertEquals("8.33%", text(row(list, 0), R.id.tv_progress));

        AdapterView<?> kinds = hub.findViewById(R.id.grid_view);
        String[] names = {"365天存钱", "52周存钱", "12月存钱", "定额存钱", "自由存钱", "递增存钱"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(row(kinds, i), R.id.tv_text));
        }
        // Grid position 4 is the fifth kind, and the extra it starts with is 5, so kinds are
        // numbered from 1.
        click(row(kinds, 4), R.id.rlItem);
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(SaveMoneyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("item", 0));
    }

    @Test
    public void plansOfEveryKindAreCreatedAndAMissingNameOrAmountIsRefused() {
        // The loop runs the kinds in this order, so kind 5's extra checks come last; each kind's
        // expected total is at the same index in totals.
        int[] kinds = {1, 2, 3, 4, 6, 5};
        // 66795 is 1 + 2 + ... + 365 from a start of 1, 1378 is 1 + ... + 52, 1825 is 365 × 5, and
        // 21 matches 5 + 7 + 9 for a start of 5 rising by 2 over 3 steps.
        String[] totals = {"66795", "1378", "1200", "1825", "21", "500"};
        for (int k = 0; k < kinds.length; k++) {
            SaveMoneyActivity screen = Robolectric.buildActivity(SaveMoneyActivity.class,
                    new Intent().putExtra("item", kinds[k])).setup().get();
            View root = screen.getWindow().getDecorView();
            // Only kind 2 has its help popup opened and checked here.
            if (kinds[k] == 2) {
                click(root, R.id.btn_right);
                assertTrue(text(popup(), R.id.tv_content).startsWith("按1年52周"));
            }
            click(root, R.id.btn_view);
            View form = popup();
            // Icon position 2 is saved as icon id "3", so ids are the grid position plus one.
            pickIcon(form, 2);
            // Kind 1 also checks that confirm refuses an empty name, then an empty starting
            // amount, and that neither refusal stores a plan.
            if (kinds[k] == 1) {
                click(form, R.id.btn_sure);
                assertEquals("存钱计划输入不能为空", ShadowToast.getTextOfLatestToast());
                type(form, R.id.ed_plan, "计划1");
                type(form, R.id.ed_money, "");
                click(form, R.id.btn_sure);
                assertEquals("起始金额输入不能为空", ShadowToast.getTextOfLatestToast());
                assertTrue(NewSaveDBUtil.querySavaData(1).isEmpty());
                type(form, R.id.ed_money, "1");
            }
            type(form, R.id.ed_plan, "计划" + kinds[k]);
            // Kind 6 takes a starting amount, a number of steps and a step increase.
            if (kinds[k] == 6) {
                type(form, R.id.ed_money, "5");
                type(form, R.id.ed_keep_time, "3");
                type(form, R.id.ed_ratios, "2");
            } else if (kinds[k] == 5) {
                // Kind 5 takes a duration and a target; confirming with no target is refused
                // before the target is filled in.
                type(form, R.id.ed_keep_time, "20");
                click(form, R.id.btn_sure);
                assertEquals("目标金额输入不能为空", ShadowToast.getTextOfLatestToast());
                type(form, R.id.ed_money, "500");
            }
            click(form, R.id.btn_sure);
            // The form's confirm opens a second confirmation popup, and only its confirm stores
            // the plan.
            click(popup(), R.id.btn_sure);

            NewSaveMoneyModel plan = NewSaveDBUtil.querySavaData(kinds[k]).get(0);
            assertEquals("计划" + kinds[k], plan.getPlan());
            assertEquals("3", plan.getIconId());
            assertEquals(totals[k], CountUtil.getDecimalFormat(plan.getTotalMoney()));
            if (kinds[k] >= 5) {
                // the entered duration, counted once from today however often the save was tried
                assertEquals(DateUtil.getDateString(daysFromToday(kinds[k] == 5 ? 20 : 3)), plan.getEndTime());
            }
            // Each screen is new and lists only plans of its own kind, so every pass finds exactly
            // the one plan just made.
            assertEquals(1, ((AdapterView<?>) screen.findViewById(R.id.list_item)).getAdapter().getCount());
        }
        // Every created plan adds its total to the global target: the six totals sum to 71719.
        assertEquals(66795 + 1378 + 1200 + 1825 + 21 + 500, global().getSaveTotalMoney(), 0);
    }

    @Test
    public void endDatesFollowTheShownStartAndTheChosenPeriod() {
        // pickStart only moves the year wheel, so the expected start is today's date one year on.
        Calendar start = daysFromToday(0);
        start.add(Calendar.YEAR, 1);
        View form = planForm(4);
        click(form, R.id.btn_endtime);
        // Switches the form's period to weeks, so the end is the start plus 52 weeks.
        click(popup(), R.id.tv_week);
        pickStart(form, start);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.WEEK_OF_YEAR, 52);
        assertEquals(DateUtil.getDateString(end), text(form, R.id.tv_end));

        // a start wheel opened again and cancelled leaves the shown start in force
        form = planForm(5);
        // The start is picked before the wheel is reopened and cancelled, so the cancel must keep
        // the picked year.
        pickStart(form, start);
        click(form, R.id.btn_starttime);
        click(popup(), R.id.btn_cancel);
        pickIcon(form, 2);
        type(form, R.id.ed_plan, "旅行");
        type(form, R.id.ed_keep_time, "20");
        type(form, R.id.ed_money, "500");
        click(form, R.id.btn_sure);
        click(popup(), R.id.btn_sure);
        // The end is the kept start plus the 20 days typed as the duration.
        NewSaveMoneyModel plan = NewSaveDBUtil.querySavaData(5).get(0);
        assertEquals(DateUtil.getDateString(start), plan.getStartTime());
        start.add(Calendar.DAY_OF_YEAR, 20);
        assertEquals(DateUtil.getDateString(start), plan.getEndTime());
    }

    @Test
    public void editingAPlanChangesItsTextAndIcon() {
        NewSaveMoneyModel plan = seed(1, "旅行", "66795", "1", "2026-01-01", 365);
        SaveMainActivity hub = Robolectric.buildActivity(SaveMainActivity.class).setup().get();
        AdapterView<?> list = hub.findViewById(R.id.list_item);
        // The edit popup opens filled with the plan's current name.
        click(row(list, 0), R.id.btn_updata);
        View form = popup();
        assertEquals("旅行", text(form, R.id.ed_plan));
        type(form, R.id.ed_plan, "买车");
        // Icon position 4 is stored as id "5".
        pickIcon(form, 4);
        click(form, R.id.btn_sure);

        NewSaveMoneyModel saved = NewSaveDBUtil.queryItemIdData(plan.getCreatTime());
        assertEquals("买车", saved.getPlan());
        assertEquals("5", saved.getIconId());
        // Editing leaves the plan's total untouched.
        assertEquals("66795", saved.getTotalMoney());
        // The row is rebuilt from the adapter, so it shows the renamed plan without reopening the
        // hub.
        assertEquals("买车", text(row(list, 0), R.id.tv_item_title));
    }

    @Test
    public void deletingAPlanTakesItsDepositsAndTotalsAlong() {
        NewSaveMoneyModel plan = twoPlans();
        SaveMainActivity hub = Robolectric.buildActivity(SaveMainActivity.class).setup().get();
        AdapterView<?> list = hub.findViewById(R.id.list_item);
        // Row 0 is 学费, the plan that holds the 100 deposit.
        click(row(list, 0), R.id.btn_delete);

        assertNull(NewSaveDBUtil.queryItemIdData(plan.getCreatTime()));
        assertTrue(NewSaveDBUtil.querySingleAllTotalMoney(plan.getCreatTime()).isEmpty());
        // Removing 学费 takes its 1200 from the 1500 target and its 100 from the saved amount.
        assertEquals(300, global().getSaveTotalMoney(), 0);
        assertEquals(0, Double.parseDouble(global().getSaveMoney()), 0);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void archivingTakesAPlanOutOfTheTotalsAndUnarchivingPutsItBack() {
        twoPlans();
        SaveMainActivity hub = Robolectric.buildActivity(SaveMainActivity.class).setup().get();
        // Archiving row 0 removes 学费's 1200 and its 100 saved from the hub's shown totals.
        click(row((AdapterView<?>) hub.findViewById(R.id.list_item), 0), R.id.btn_archive);
        assertEquals("¥ 300", text(hub, R.id.tv_total_money));
        assertEquals("¥ 0", text(hub, R.id.tv_save_money));
        // Only 零花 is still stored as unarchived.
        assertEquals(1, NewSaveDBUtil.querySavaData("0").size());

        SaveMoneyArchiveActivity archive = Robolectric.buildActivity(SaveMoneyArchiveActivity.class).setup().get();
        AdapterView<?> list = archive.findViewById(R.id.list_item);
        assertEquals(1, list.getAdapter().getCount());
        // On the archive screen the same button is labelled to unarchive.
        View unarchive = row(list, 0).findViewById(R.id.btn_archive);
        assertEquals("取消归档", ((TextView) unarchive).getText().toString());
        unarchive.performClick();
        idle();
        // Unarchiving adds the 1200 target and the 100 saved back.
        assertEquals(1500, global().getSaveTotalMoney(), 0);
        assertEquals(100, Double.parseDouble(global().getSaveMoney()), 0);
        assertEquals(0, list.getAdapter().getCount());
        // The hub built earlier shows the restored total without being recreated.
        assertEquals("¥ 1500", text(hub, R.id.tv_total_money));
    }

    @Test
    public void depositAndWithdrawOnAScheduledPlan() {
        // Twelve monthly cells of 100 from 2026-01; seed records no deposit, so nothing is saved
        // yet.
        seed(3, "12月", "1200", "100", "2026-01", 12);
        Activity money = openFromHub(MoneyActivity.class, 12);
        AdapterView<?> grid = money.findViewById(R.id.grid_view);
        // Cell 1 is the second month, whose running total is 2 × 100.
        assertEquals("2026-02", text(row(grid, 1), R.id.tv_time));
        assertEquals("累计 ¥200", text(row(grid, 1), R.id.tv_lj_money));
        // Confirming a month's cell deposits that month's 100.
        click(row(grid, 1), R.id.rlItem);
        click(popup(), R.id.btn_sure);
        click(row(grid, 2), R.id.rlItem);
        click(popup(), R.id.btn_sure);
        assertEquals("已存入¥200", text(money, R.id.tv_desc));
        // Two deposits of 100 against a 1200 target give 16.67%.
        assertEquals("16.67%", text(money, R.id.tv_progress));
        assertEquals(200, Double.parseDouble(global().getSaveMoney()), 0);

        // Tapping a saved month and cancelling withdraws it, leaving only the third month's 100.
        click(row(grid, 1), R.id.rlItem);
        click(popup(), R.id.btn_cancel);
        assertEquals("已存入¥100", text(money, R.id.tv_desc));
        assertEquals(100, Double.parseDouble(global().getSaveMoney()), 0);
        // The February deposit record is gone from the store.
        assertTrue(NewSaveDBUtil.querySingleSavaData("2026-02", "100", NewSaveDBUtil.querySavaData(3).get(0).getCreatTime()).isEmpty());
    }

    @Test
    public void depositAndWithdrawOnAFreePlan() {
        // A free plan with 30 cells and no amounts set in advance.
        seed(5, "自由", "500", "0", "2026-01-01", 30);
        Activity money = openFromHub(FreeMoneyActivity.class, 30);
        AdapterView<?> grid = money.findViewById(R.id.grid_view);
        // An unfilled cell shows a placeholder in place of an amount.
        assertEquals("¥__", text(row(grid, 0), R.id.tv_money));
        for (int cell = 0; cell < 2; cell++) {
            click(row(grid, cell), R.id.rlItem);
            View amount = popup();
            // Each cell takes a typed amount, then a second popup confirms it: 50 + 20 = 70 saved.
            type(amount, R.id.ed_money, cell == 0 ? "50" : "20");
            click(amount, R.id.btn_sure);
            click(popup(), R.id.btn_sure);
        }
        assertEquals("¥50", text(row(grid, 0), R.id.tv_money));
        assertEquals("已存入¥70", text(money, R.id.tv_desc));
        assertEquals(70, Double.parseDouble(global().getSaveMoney()), 0);

        // Cancelling on a filled cell withdraws its 50, leaving 70 − 50 = 20.
        click(row(grid, 0), R.id.rlItem);
        click(popup(), R.id.btn_cancel);
        assertEquals("¥__", text(row(grid, 0), R.id.tv_money));
        assertEquals("已存入¥20", text(money, R.id.tv_desc));
        assertEquals(20, Double.parseDouble(global().getSaveMoney()), 0);
    }

    /** A plan as the plan popup's confirm writes it: the global target, then the plan. */
    private static NewSaveMoneyModel seed(int type, String name, String total, String startMoney, String startTime, int dayNum) {
        NewSaveMoneyModel model = new NewSaveMoneyModel();
        // The creation time is the plan's id, used later to look up the plan and its deposits.
        model.setCreatTime(nextPlan++);
        model.setType(type);
        model.setPlan(name);
        model.setIconId("1");
        model.setTotalMoney(total);
        model.setStartMoney(startMoney);
        model.setStartTime(startTime);
        model.setDayNum(dayNum);
        // Archive flag "0" marks an active plan, the value the unarchived query in the archiving
        // test matches.
        model.setArchive("0");
        CountUtil.savaTotalMoney(total);
        NewSaveDBUtil.insertData(model);
        return model;
    }

    /** 学费 (12 months of 100, the first month saved) and 零花 (365 days of 5, nothing saved). */
    private static NewSaveMoneyModel twoPlans() {
        NewSaveMoneyModel plan = seed(3, "学费", "1200", "100", "2026-01", 12);
        seed(4, "零花", "300", "5", "2026-01-01", 365);
        // Records 100 toward the first plan in the month 2026-01.
        CountUtil.savaMoney("100", plan.getCreatTime(), 1, new ArrayList<NewSingleSaveMoneyModel>(), "2026-01");
        return plan;
    }

    /** Taps the first plan on the hub and opens the screen it starts, once its cells are made. */
    private static Activity openFromHub(Class<? extends Activity> screen, int cells) {
        SaveMainActivity hub = Robolectric.buildActivity(SaveMainActivity.class).setup().get();
        // Tapping a row's body opens the deposit screen for that plan's kind, which is checked
        // against screen.
        click(row((AdapterView<?>) hub.findViewById(R.id.list_item), 0), R.id.ll_view);
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        AdapterView<?> grid = activity.findViewById(R.id.grid_view);
        // Cells may appear only after setup returns, so this waits for at least cells, then the
        // exact count fails on extras.
        TestServer.waitFor(() -> grid.getCount() >= cells);
        assertEquals(cells, grid.getCount());
        return activity;
    }

    /** The new-plan form of that kind, opened from its screen. */
    private static View planForm(int kind) {
        SaveMoneyActivity screen = Robolectric.buildActivity(SaveMoneyActivity.class, new Intent().putExtra("item", kind)).setup().get();
        click(screen.getWindow().getDecorView(), R.id.btn_view);
        return popup();
    }

    /** Picks the year of date on the form's start wheel and confirms it. */
    private static void pickStart(View form, Calendar date) {
        click(form, R.id.btn_starttime);
        View wheel = popup();
        DateTimePickerView picker = wheel.findViewById(R.id.start_time);
        // Feeds the year straight to the picker's change handler, so only the year moves off its
        // initial value.
        picker.onValueChanged(picker.getYearPickerView(), date.get(Calendar.YEAR));
        click(wheel, R.id.btn_sure);
    }

    private static Calendar daysFromToday(int days) {
        // Counted from the real clock, so expected dates move with the day the tests run.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_YEAR, days);
        return date;
    }

    private static void pickIcon(View form, int position) {
        click(form, R.id.ic_title);
        // Taps the icon title to open the icon grid, then taps the cell at position.
        click(row((AdapterView<?>) popup().findViewById(R.id.grid_view), position), R.id.rlItem);
    }

    private static NewSingleSaveMoneyModel global() {
        // The aggregate row under the total key carries both the global target and the saved
        // amount.
        return NewSaveDBUtil.querySingleUpdataTime(Config.KEY_SAVE_TOTAL_MONEY_CODE);
    }

    private static View popup() {
        // Idles first so a popup posted by the last click exists; the latest popup is assumed to
        // be the one just opened.
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View row(AdapterView<?> list, int position) {
        // Builds a new row view from the adapter on each call, so reads show the adapter's current
        // data and clicks use its listeners.
        return list.getAdapter().getView(position, null, list);
    }

    private static void click(View root, int id) {
        // Idling after the click lets posted work, popups and list refreshes finish before the
        // next step.
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Sets the text with no idle, since typing posts nothing the next step waits on.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void idle() {
        // Runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
