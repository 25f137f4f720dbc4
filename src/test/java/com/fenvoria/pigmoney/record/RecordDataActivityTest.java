/*
 * Exercises the record-entry screen under Robolectric: choosing ledger, account, date and
 * category, typing the amount on its keypad and saving. After each save it checks the stored
 * record, the account balances, the day and month statistics and the home list. Edits, deletes and
 * transfers are checked for how they move amounts between accounts and statistics, including
 * deletes whose background tasks are run inline or queued and run by hand. Amounts are compared as
 * plain money strings.
 */
package com.fenvoria.pigmoney.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.TestApp;
import com.fenvoria.pigmoney.activity.AccountDtailsActivity;
import com.fenvoria.pigmoney.activity.MainActivity;
import com.fenvoria.pigmoney.activity.RecordDataActivity;
import com.fenvoria.pigmoney.activity.RecordItemDetailsActivity2;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.utils.DateUtil;
import com.fenvoria.pigmoney.utils.PrefManager;
import com.fenvoria.pigmoney.view.wheel.DateTimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordDataActivityTest {

    @Before
    public void setUp() {
        TestApp.paidUser();
    }

    private static String pay(int key, String name) {
        // Reads the pay amount of the first month statistic stored under the name and key; the
        // tests pass a ledger, category title or account name with the matching key.
        return Bk.money(NewRecordDBUtil.queryRecordMonthModel(name, key).get(0).getPayMoney());
    }

    private static AdapterView<?> homeList(MainActivity main) {
        return main.findViewById(R.id.list_item);
    }

    @Test
    public void recordsExpenseAndIncomeFromCentreButton() throws Exception {
        MainActivity main = Bk.main();
        Bk.click(Bk.withText(main.getWindow().getDecorView(), "记一笔"));
        RecordDataActivity screen = Bk.next(main, RecordDataActivity.class);
        Bk.click(screen, "btn_type");
        Bk.click(Bk.view(Bk.row((AdapterView<?>) Bk.view(TestApp.popup(), "list_item"), "旅行账本"), "tv_date"));
        Bk.click(screen, "btn_account");
        Bk.click(Bk.view(Bk.row((AdapterView<?>) Bk.view(TestApp.popup(), "list_item"), "微信钱包"), "ll_view"));
        Calendar day = Calendar.getInstance();
        // The record date moves one day back from today, or forward on the 1st, so it always stays
        // in the current month.
        int move = day.get(Calendar.DAY_OF_MONTH) > 1 ? -1 : 1;
        day.add(Calendar.DAY_OF_MONTH, move);
        Bk.click(screen, "ll_day");
        DateTimePickerView picker = (DateTimePickerView) Bk.view(TestApp.popup(), "start_time");
        // The day wheel is dragged opposite to the date change, by 60 dp converted to pixels: for
        // move -1 the drag is +60 dp, reaching the previous day.
        Bk.drag(picker.getDayPickerView(), -move * 60 * screen.getResources().getDisplayMetrics().density);
        Bk.click(Bk.view(TestApp.popup(), "btn_sure"));
        AdapterView<?> grid = (AdapterView<?>) Bk.view(screen.getWindow().getDecorView(), "grid_view");
        Bk.click(Bk.view(Bk.row(grid, "餐饮"), "rlItem"));
        // The keys 12+3-5= evaluate to 10, which the result line must show; the save comes from a
        // further = after the note is typed.
        Bk.keys(screen, "12+3-5=");
        assertEquals("10", ((TextView) screen.findViewById(R.id.tv_result)).getText().toString());
        ((TextView) screen.findViewById(R.id.ed_input)).setText("午饭");
        Bk.keys(screen, "=");

        assertTrue(screen.isFinishing());
        UPRecordItemModel record = NewRecordDBUtil.queryAllRecordItem().get(0);
        assertEquals(1, record.getRecordType());
        assertEquals("10", record.getMoney());
        assertEquals("旅行账本", record.getTypeName());
        assertEquals("微信钱包", record.getAccountName());
        assertEquals("餐饮", record.getTitle());
        assertEquals("午饭", record.getDesc());
        // The stored time is the chosen day formatted with pattern2, which shows that the wheel
        // change reached the record.
        assertEquals(DateUtil.getDateToString(day.getTimeInMillis(), DateUtil.pattern2), record.getTime());
        // An expense of 10 takes the wallet from 0 to -10, and the same 10 appears in the day pay
        // and in the ledger and category month pay.
        assertEquals("-10", Bk.money(Bk.account("微信钱包").getMoney()));
        assertEquals("10", Bk.money(NewRecordDBUtil.queryRecordDayModel(Config.KEY_ALL).get(0).getPayMoney()));
        assertEquals("10", pay(Config.KEY_TYPE_ALL, "旅行账本"));
        assertEquals("10", pay(Config.KEY_TYPE_TITLE_ALL, "餐饮"));
        assertEquals(1, homeList(main).getAdapter().getCount());

        // No account is named for this income, and the assertions expect it in the wallet chosen
        // for the expense, lifting the balance from -10 to 190.
        Bk.record(main, 2, null, null, "工资", "200", "");
        UPRecordItemModel income = NewRecordDBUtil.queryRecordItemNameModel("工资").get(0);
        assertEquals(2, income.getRecordType());
        assertEquals("微信钱包", income.getAccountName());
        assertEquals("190", Bk.money(Bk.account("微信钱包").getMoney()));
        assertEquals("200", Bk.money(NewRecordDBUtil.queryRecordDayModel(Config.KEY_ALL).get(0).getIncomeMoney()));
        assertEquals(2, homeList(main).getAdapter().getCount());
    }

    @Test
    public void recordsFromTheRestoredPagesAfterTheScreenIsRecreated() throws Exception {
        MainActivity main = Bk.main();
        Bk.click(Bk.withText(main.getWindow().getDecorView(), "记一笔"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // recreated, as on a rotation: the pager gets back its restored pages
        RecordDataActivity screen = Robolectric.buildActivity(RecordDataActivity.class, intent).setup().recreate().get();
        Bk.idle();
        AdapterView<?> grid = (AdapterView<?>) Bk.view(screen.getWindow().getDecorView(), "grid_view");
        Bk.click(Bk.view(Bk.row(grid, "餐饮"), "rlItem"));
        // The first = evaluates 12 and the second saves; the saved title shows that the restored
        // pages still handle the category click.
        Bk.keys(screen, "12==");
        assertEquals("餐饮", NewRecordDBUtil.queryAllRecordItem().get(0).getTitle());
    }

    @Test
    public void refusesZeroAmountAndEmptyLedger() {
        Intent intent = new Intent().putExtra("type", "0");
        RecordDataActivity screen = Robolectric.buildActivity(RecordDataActivity.class, intent).setup().get();
        // 5-5 evaluates to 0, and saving 0 is refused with a toast.
        Bk.keys(screen, "5-5==");
        assertEquals("请输入大于0的金额", ShadowToast.getTextOfLatestToast());
        // deleting the evaluated amount away leaves nothing to save
        Bk.keys(screen, "5=");
        Bk.click(screen, "ll_delete");
        Bk.click(screen, "ll_delete");
        Bk.keys(screen, "=");

        // Clearing the account_book preference leaves a freshly built screen with no ledger, so
        // even a valid 5 is refused with a different toast, and neither screen stores anything.
        PrefManager.setPrefString("account_book", "");
        screen = Robolectric.buildActivity(RecordDataActivity.class, intent).setup().get();
        Bk.keys(screen, "5==");
        assertEquals("请选择记账类型", ShadowToast.getTextOfLatestToast());
        assertTrue(NewRecordDBUtil.queryAllRecordItem().isEmpty());
    }

    @Test
    public void editMovesAmountBetweenAccountsAndStatistics() throws Exception {
        MainActivity main = Bk.main();
        Bk.record(main, 1, null, "微信钱包", "餐饮", "30", "");
        Bk.click(Bk.view(Bk.row(homeList(main), 0), "btn_updata"));
        RecordDataActivity screen = Bk.next(main, RecordDataActivity.class);
        Bk.click(screen, "btn_account");
        Bk.click(Bk.view(Bk.row((AdapterView<?>) Bk.view(TestApp.popup(), "list_item"), "支付宝"), "ll_view"));
        // Two deletes clear the old two-digit amount of 30 before 45 is typed.
        Bk.click(screen, "ll_delete");
        Bk.click(screen, "ll_delete");
        Bk.keys(screen, "45==");

        UPRecordItemModel record = NewRecordDBUtil.queryAllRecordItem().get(0);
        assertEquals("45", record.getMoney());
        // Moving the record to another account gives the 30 back to the first account, taking it
        // to 0, and charges 45 to the new one, taking it to -45; the account month pay moves the
        // same way.
        assertEquals("0", Bk.money(Bk.account("微信钱包").getMoney()));
        assertEquals("-45", Bk.money(Bk.account("支付宝").getMoney()));
        assertEquals("0", pay(Config.KEY_TYPE_ACCOUNT_ALL, "微信钱包"));
        assertEquals("45", pay(Config.KEY_TYPE_ACCOUNT_ALL, "支付宝"));
        assertEquals("45", Bk.money(NewRecordDBUtil.queryRecordDayModel(Config.KEY_ALL).get(0).getPayMoney()));

        Bk.click(Bk.view(Bk.row(homeList(main), 0), "btn_updata"));
        screen = Bk.next(main, RecordDataActivity.class);
        // btn_item2 turns the record into income before its amount is replaced, as the income
        // totals below show.
        Bk.click(screen, "btn_item2");
        Bk.click(screen, "ll_delete");
        Bk.click(screen, "ll_delete");
        // a digit deleted after evaluating asks for a new evaluation before the save
        Bk.keys(screen, "205=");
        // One digit deleted from the evaluated 205 leaves 20; the first = evaluates again and the
        // second saves.
        Bk.click(screen, "ll_delete");
        Bk.keys(screen, "==");
        // As income, the record undoes the old expense of 45 and adds 20, taking the account from
        // -45 to 20; the account's month pay drops to 0 while its month income shows 20.
        assertEquals("20", Bk.money(Bk.account("支付宝").getMoney()));
        assertEquals("0", pay(Config.KEY_TYPE_ACCOUNT_ALL, "支付宝"));
        assertEquals("20", Bk.money(NewRecordDBUtil.queryRecordMonthModel("支付宝", Config.KEY_TYPE_ACCOUNT_ALL).get(0).getIncomeMoney()));
    }

    @Test
    public void deleteRestoresAccountsAndStatisticsAndBothTransferLegs() throws Exception {
        // Async tasks run inline, so each delete completes within its click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = Bk.main();
        Bk.record(main, 1, null, "微信钱包", "餐饮", "12", "");
        Bk.click(Bk.view(Bk.row(homeList(main), 0), "btn_delete"));
        assertTrue(NewRecordDBUtil.queryAllRecordItem().isEmpty());
        assertEquals("0", Bk.money(Bk.account("微信钱包").getMoney()));
        assertEquals("0", Bk.money(NewRecordDBUtil.queryRecordDayModel(Config.KEY_ALL).get(0).getPayMoney()));
        assertEquals(0, homeList(main).getAdapter().getCount());

        transfer(main, "储蓄卡", "支付宝", "80");
        // The details screen of the transfer's target lists one transfer row; deleting it must
        // remove both stored legs and bring the balances and the initial money checked back to 0.
        AccountDtailsActivity details = Robolectric.buildActivity(AccountDtailsActivity.class, new Intent()
                .putExtra("name", "支付宝").putExtra("money", "0").putExtra("iconid", "img_account3")).setup().get();
        AdapterView<?> legs = details.findViewById(R.id.list_item);
        assertEquals(1, legs.getAdapter().getCount());
        Bk.click(Bk.view(Bk.row(legs, 0), "btn_delete"));
        assertTrue(NewRecordDBUtil.queryAllRecordItem().isEmpty());
        assertEquals(0, legs.getAdapter().getCount());
        assertEquals("0", Bk.money(Bk.account("储蓄卡").getMoney()));
        assertEquals("0", Bk.money(Bk.account("支付宝").getMoney()));
        assertEquals("0", Bk.money(Bk.account("支付宝").getInitMoney()));
    }

    @Test
    public void twoDeletesTappedBeforeEitherEndsBothHappen() throws Exception {
        MainActivity main = Bk.main();
        Bk.record(main, 1, null, "微信钱包", "餐饮", "12", "");
        Bk.record(main, 1, null, "微信钱包", "水果", "5", "");
        AdapterView<?> list = homeList(main);
        List<Runnable> tasks = new ArrayList<>();
        // Tasks are queued instead of run, so both delete clicks happen before either delete's
        // task runs.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        Bk.click(Bk.view(Bk.row(list, 0), "btn_delete"));
        Bk.click(Bk.view(Bk.row(list, 1), "btn_delete"));
        tasks.get(0).run();
        // The list binds its rows again before the first delete's result reaches the UI thread.
        Bk.row(list, 1);
        tasks.get(1).run();
        // Idling delivers both results; with both records gone, the wallet returns from -17 (12 +
        // 5) to 0 and the day pay to 0.
        Bk.idle();
        assertTrue(NewRecordDBUtil.queryAllRecordItem().isEmpty());
        assertEquals("0", Bk.money(Bk.account("微信钱包").getMoney()));
        assertEquals("0", Bk.money(NewRecordDBUtil.queryRecordDayModel(Config.KEY_ALL).get(0).getPayMoney()));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void showsOneRecord() throws Exception {
        MainActivity main = Bk.main();
        Bk.record(main, 1, "家居账本", "支付宝", "水果", "8.5", "苹果");
        Bk.click(Bk.view(Bk.row(homeList(main), 0), "rlItem"));
        RecordItemDetailsActivity2 details = Bk.next(main, RecordItemDetailsActivity2.class);
        assertEquals("水果", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        // An expense of 8.5 is shown with a full-width minus sign and two decimal places.
        assertEquals("－¥8.50", ((TextView) details.findViewById(R.id.tv_total_money)).getText().toString());
        assertEquals("支付宝", ((TextView) details.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("家居账本", ((TextView) details.findViewById(R.id.tv_typename)).getText().toString());
        assertEquals("苹果", ((TextView) details.findViewById(R.id.tv_desc)).getText().toString());
    }

    /**
     * Saves a transfer from the entry screen's third tab: llItem1 picks the source and llItem2 the
     * target, each from a popup list, then the amount and two = presses save it and the screen
     * must be finishing.
     */
    private static void transfer(MainActivity main, String from, String to, String amount) {
        Bk.click(Bk.withText(main.getWindow().getDecorView(), "记一笔"));
        RecordDataActivity screen = Bk.next(main, RecordDataActivity.class);
        Bk.click(screen, "btn_item3");
        Bk.click(screen, "llItem1");
        Bk.click(Bk.view(Bk.row((AdapterView<?>) Bk.view(TestApp.popup(), "list_item"), from), "rlItem"));
        Bk.click(screen, "llItem2");
        Bk.click(Bk.view(Bk.row((AdapterView<?>) Bk.view(TestApp.popup(), "list_item"), to), "rlItem"));
        Bk.keys(screen, amount + "==");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void transferMovesMoneyWithoutCountingIt() throws Exception {
        MainActivity main = Bk.main();
        transfer(main, "储蓄卡", "支付宝", "80");
        // The source loses 80 from both its balance and its initial money, while the target gains
        // 80.
        assertEquals("-80", Bk.money(Bk.account("储蓄卡").getMoney()));
        assertEquals("-80", Bk.money(Bk.account("储蓄卡").getInitMoney()));
        assertEquals("80", Bk.money(Bk.account("支付宝").getMoney()));
        List<UPRecordItemModel> legs = NewRecordDBUtil.queryAllRecordItem();
        // A transfer is stored as two legs with the transfer ledger name and one shared creation
        // time.
        assertEquals(2, legs.size());
        assertEquals(Config.TYPE_TRANSFER, legs.get(0).getTypeName());
        assertEquals(legs.get(0).getCreatTime(), legs.get(1).getCreatTime());
        // No day statistic is written and the home list stays empty, so a transfer counts as
        // neither pay nor income.
        assertTrue(NewRecordDBUtil.queryRecordDayModel(Config.KEY_ALL).isEmpty());
        assertEquals(0, homeList(main).getAdapter().getCount());
    }
}
