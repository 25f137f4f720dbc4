/*
 * Robolectric tests that drive the assets tab of the main screen, the add-account screen and the
 * account details screen through clicks, popups and touch drags. They check what list rows,
 * totals, progress bars, toasts and database tables show afterwards. The helpers seed accounts as
 * kind 4 in the icon table and book records through TestApp. They open the tab, build rows through
 * the list adapter, fill the account popup and fire drags. Each helper that acts on the UI drains
 * the main looper afterwards, so posted work has finished before anything is asserted. Accounts
 * are stored before main() starts the screen.
 */
package com.fenvoria.pigmoney.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.TestApp;
import com.fenvoria.pigmoney.activity.AccountDtailsActivity;
import com.fenvoria.pigmoney.activity.AddAccountActivity;
import com.fenvoria.pigmoney.activity.MainActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.fragment.AssetsFragment;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.DateUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/**
 * The 资产 tab: the account list, adding, editing, renaming and deleting accounts, account details.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

    /**
     * Type 1 is booked as a pay under 餐饮 and any other type as income under 工资, all in one ledger;
     * the first test reads a type-1 record of 20 back as ¥ 20 pay and a type-2 record of 8 as ¥ 8
     * income.
     */
    private static void book(int type, String money, String account, Calendar calendar) {
        TestApp.book(calendar, type, "日常账本", account, type == 1 ? "餐饮" : "工资", money);
    }

    private static void account(String name, String icon, String money) {
        // The same amount goes in as both current and opening balance, and the trailing 4 is the
        // kind every lookup here uses, as in queryAll(4) and getIconModel(name, 4).
        NewIconDBUtil.insertData(new NewIconModel(name, icon, money, money, "", "", 4));
    }

    private static void idle() {
        // Runs every task queued on the main looper, so work posted by clicks, fragment switches
        // and refreshes has finished before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen; an account in the table keeps it from seeding the defaults. */
    private static MainActivity main() {
        // setup() carries the activity through create, start and resume and makes it visible, so
        // the tab bar and its fragments exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the 资产 tab (after 记账, 明细 and the centre button) and gives its view. */
    private static View assets(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tabmain_indicator)).getChildAt(3).performClick();
        // The tab switch is not applied at the click itself, so the looper is drained before the
        // fragment manager is searched; with no match the test fails instead of getting null.
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AssetsFragment) {
                return ((AssetsFragment) fragment).getContentView();
            }
        }
        throw new AssertionError("no 资产 tab");
    }

    private static View row(View assets, int position) {
        ListView list = assets.findViewById(R.id.list_item);
        // Asks the adapter for a fresh row with no view to recycle, so rows can be read before the
        // list has laid anything out; every call builds a new view bound to the adapter's current
        // data.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        // The popup most recently shown anywhere in the application, which is the account dialog
        // right after an add or edit click.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Fills the account popup and presses its right button (添加 or 修改). */
    private static void fill(String name, String money) {
        // Acts on whatever popup is latest, so the caller must have opened the account popup just
        // before; both fields are replaced, not appended to.
        View pop = popup().getContentView();
        ((EditText) pop.findViewById(R.id.ed_name)).setText(name);
        ((EditText) pop.findViewById(R.id.ed_money)).setText(money);
        pop.findViewById(R.id.btn_right).performClick();
        idle();
    }

    private static Intent nextStarted() {
        // Each call takes the next recorded intent off the queue, so calling it once per started
        // screen keeps later calls in step.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A finger drawn dy pixels down (up when negative) across the view. */
    private static void drag(View view, float dy) {
        // All events share one down time; with dy of 300 the four moves land 75, 150, 225 and 300
        // pixels below the centre, ten milliseconds apart, and the lift at fifty milliseconds ends
        // on the last of them.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    @Test
    public void assetsListShowsAccountsBalancesAndTotal() {
        // Opening balances of 100 and 50.5 are stored before the screen starts; the records are
        // booked after it.
        account("储蓄卡", "img_account1", "100");
        account("支付宝", "img_account3", "50.5");
        MainActivity main = main();
        book(1, "20", "储蓄卡", Calendar.getInstance());
        book(2, "8", "支付宝", Calendar.getInstance());

        View assets = assets(main);
        assertEquals(2, ((ListView) assets.findViewById(R.id.list_item)).getAdapter().getCount());
        assertEquals("储蓄卡", text(row(assets, 0), R.id.tv_item_title));
        // The balance is the opening 100 less the 20 pay; a whole amount shows with no decimals,
        // while 58.50, which is 50.5 plus the 8 income, keeps two.
        assertEquals("¥ 80", text(row(assets, 0), R.id.tv_item_money));
        assertEquals("¥ 58.50", text(row(assets, 1), R.id.tv_item_money));
        // The total adds the two balances, 80 plus 58.50.
        assertEquals("¥ 138.50", text(assets, R.id.tv_total_money));
        assertEquals("¥ 20", text(assets, R.id.tv_pay_money));
        // The progress bar checked next reads the pay share: 20 of 166.5 is about 0.12, shown as
        // 12.
        assertEquals("¥ 8", text(assets, R.id.tv_income_money));
        // shares of 138.50 + 20 + 8
        assertEquals(12, ((ProgressBar) assets.findViewById(R.id.progressbar)).getProgress());
    }

    @Test
    public void addsAnAccountOfEachKindAndRefusesEmptyOrDuplicateNames() {
        // An account already in the table keeps index 0 of queryAll(4), so the eight added here
        // sit at indexes 1 to 8.
        account("钱包", "img_account8", "0");
        View assets = assets(main());
        assets.findViewById(R.id.btn_add).performClick();
        AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class, nextStarted()).setup().get();
        // Buttons and names pair by index; the i-th button is expected to store icon
        // img_account(i+1) and, through fill, an opening balance of i.
        int[] kinds = {R.id.btn_cxk, R.id.btn_wx, R.id.btn_ali, R.id.btn_hb, R.id.btn_jb, R.id.btn_jdbt, R.id.btn_xyk, R.id.btn_xz};
        String[] names = {"储蓄卡", "微信钱包", "支付宝", "花呗", "借呗", "京东白条", "信用卡", "现金账户"};
        for (int i = 0; i < kinds.length; i++) {
            add.findViewById(kinds[i]).performClick();
            // Each kind button opens the popup with that kind's default name already in tv_name.
            assertEquals(names[i], text(popup().getContentView(), R.id.tv_name));
            fill(names[i], String.valueOf(i));
            assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        }
        List<NewIconModel> accounts = NewIconDBUtil.queryAll(4);
        assertEquals(9, accounts.size());
        for (int i = 0; i < kinds.length; i++) {
            assertEquals(names[i], accounts.get(i + 1).getName());
            assertEquals("img_account" + (i + 1), accounts.get(i + 1).getIconId());
            assertEquals(String.valueOf(i), accounts.get(i + 1).getInitMoney());
        }
        // the tab hears "updata_account"
        assertEquals(9, ((ListView) assets.findViewById(R.id.list_item)).getAdapter().getCount());

        add.findViewById(R.id.btn_cxk).performClick();
        // The empty name is refused first; the duplicate check on 储蓄卡, added in the loop above,
        // comes next and leaves the popup open.
        fill("", "5");
        assertEquals("账户名称不能为空", ShadowToast.getTextOfLatestToast());
        fill("储蓄卡", "5");
        assertEquals("该金额账户已存在", ShadowToast.getTextOfLatestToast());
        assertTrue(popup().isShowing());
        // 取消 adds nothing and says nothing
        popup().getContentView().findViewById(R.id.btn_left).performClick();
        assertEquals("该金额账户已存在", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt nor the cancel reached the table.
        assertEquals(9, NewIconDBUtil.queryAll(4).size());
    }

    @Test
    public void editsRenamesAndDeletesAnAccount() {
        account("储蓄卡", "img_account1", "100");
        MainActivity main = main();
        // A 30 pay leaves the account at 70 before the edit.
        book(1, "30", "储蓄卡", Calendar.getInstance());
        View assets = assets(main);

        row(assets, 0).findViewById(R.id.btn_updata).performClick();
        // The popup opens on the current balance, 100 less 30, with two decimals.
        assertEquals("70.00", text(popup().getContentView(), R.id.ed_money));
        fill("工资卡", "200");
        NewIconModel card = NewIconDBUtil.getIconModel("工资卡", 4);
        assertEquals("200", card.getMoney());
        // the opening balance moves by the change: 100 + 200 - 70
        assertEquals("230.00", card.getInitMoney());
        // The one record and every account statistic row from KEY_TYPE_ACCOUNT_DAY to
        // KEY_TYPE_ACCOUNT_ALL follow the rename; the loop relies on those keys being consecutive
        // integers.
        assertEquals(1, NewRecordDBUtil.queryAccountTypeModel("工资卡").size());
        assertTrue(NewRecordDBUtil.queryAccountTypeModel("储蓄卡").isEmpty());
        for (int key = Config.KEY_TYPE_ACCOUNT_DAY; key <= Config.KEY_TYPE_ACCOUNT_ALL; key++) {
            assertEquals("30", NewRecordDBUtil.queryRecordAccountTypeModel("工资卡", key).get(0).getPayMoney());
            assertTrue(NewRecordDBUtil.queryRecordAccountTypeModel("储蓄卡", key).isEmpty());
        }
        // A freshly built row and the total show the new name and the 200 typed in.
        assertEquals("工资卡", text(row(assets, 0), R.id.tv_item_title));
        assertEquals("¥ 200", text(assets, R.id.tv_total_money));

        row(assets, 0).findViewById(R.id.btn_updata).performClick();
        // For an account already in the table the popup's left button reads 删除 instead of 取消, and
        // pressing it removes the account and empties the list.
        assertEquals("删除", text(popup().getContentView(), R.id.btn_left));
        popup().getContentView().findViewById(R.id.btn_left).performClick();
        idle();
        assertTrue(NewIconDBUtil.queryAll(4).isEmpty());
        assertEquals(0, ((ListView) assets.findViewById(R.id.list_item)).getAdapter().getCount());
    }

    @Test
    public void accountDetailsShowBalanceTotalsAndPageRecordsByMonth() {
        account("储蓄卡", "img_account1", "100");
        MainActivity main = main();
        // Six pays of 10 this month and two incomes of 50 two months back give 100 - 60 + 100 =
        // 140.
        for (int i = 0; i < 6; i++) {
            book(1, "10", "储蓄卡", Calendar.getInstance());
        }
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.MONTH, -2);
        book(2, "50", "储蓄卡", earlier);
        book(2, "50", "储蓄卡", earlier);

        // Clicking the row's body starts the details screen; the intent it sent is built into that
        // screen here.
        row(assets(main), 0).findViewById(R.id.ll_view).performClick();
        AccountDtailsActivity details = Robolectric.buildActivity(AccountDtailsActivity.class, nextStarted()).setup().get();
        idle();
        assertEquals("储蓄卡", text(details.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("¥ 140.00", text(details.getWindow().getDecorView(), R.id.tv_total_money));
        assertEquals("¥ 60", text(details.getWindow().getDecorView(), R.id.tv_pay_money));
        assertEquals("¥ 100", text(details.getWindow().getDecorView(), R.id.tv_income_money));
        ListView list = details.findViewById(R.id.list_item);
        View refresh = details.findViewById(R.id.refresh);
        // this month's six records come first
        assertEquals(6, list.getAdapter().getCount());
        // pulling down refreshes nothing here: the screen turns refreshing off
        drag(refresh, 300);
        assertEquals(6, list.getAdapter().getCount());
        assertEquals(0, refresh.getScrollY());
        // at the list's end, pulling up loads the months before
        list.setSelection(list.getCount() - 1);
        idle();
        drag(refresh, -300);
        assertEquals(8, list.getAdapter().getCount());
        assertEquals(0, refresh.getScrollY());
        // a record booked meanwhile: the list starts again from this month, which now holds seven
        book(1, "5", "储蓄卡", Calendar.getInstance());
        // Only the code string matters here; the reload resets paging, so the earlier months drop
        // out again and pay grows from 60 to 65.
        EventBus.getDefault().post(new EventBusInfo("", "updata"));
        idle();
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("¥ 65", text(details.getWindow().getDecorView(), R.id.tv_pay_money));
    }

    @Test
    public void accountDetailsDayHeaderCountsTheDaysTransfers() {
        // No main screen is started here; the details screen is opened directly with the extras
        // its list row would send.
        account("储蓄卡", "img_account1", "100");
        Calendar now = Calendar.getInstance();
        book(1, "20", "储蓄卡", now);
        long t = now.getTimeInMillis();
        // a transfer leg as the transfer screen writes it, which leaves the account's day statistics alone
        NewRecordDBUtil.insertData(new UPRecordItemModel(t, t, 3, "40", Config.TYPE_TRANSFER, "储蓄卡", "转入现金",
                DateUtil.getDateToString(t, DateUtil.pattern2), "", "现金", "", "icon_zz",
                now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE), 0.0));
        AccountDtailsActivity details = Robolectric.buildActivity(AccountDtailsActivity.class,
                new Intent().putExtra("name", "储蓄卡").putExtra("money", "100").putExtra("iconid", "img_account1"))
                .setup().get();
        ListView list = details.findViewById(R.id.list_item);
        // The header sums the day's records itself: the booked 20 and the 40 transfer leg make 60
        // of pay, although the statistics never saw the leg.
        assertEquals("收入 ¥0   支出 ¥60", text(list.getAdapter().getView(0, null, list), R.id.tv_sz));
    }

    @Test
    public void renamingAnAccountRenamesTheOtherSideOfItsTransfers() {
        // 现金 is inserted first and is row 0, 储蓄卡 is row 1.
        account("现金", "img_account8", "100");
        account("储蓄卡", "img_account1", "0");
        MainActivity main = main();
        // Both legs take t as their first two values, so queryRecordItemModel(t) finds them
        // together: the type-3 out leg on 现金 naming 储蓄卡, and the type-4 in leg on 储蓄卡 naming 现金.
        long t = System.currentTimeMillis();
        // both legs as the transfer screen writes them
        NewRecordDBUtil.insertData(new UPRecordItemModel(t, t, 3, "40", Config.TYPE_TRANSFER, "现金", "转入储蓄卡",
                "", "", "储蓄卡", "", "icon_zz", 2024, 1, 1, 0.0));
        NewRecordDBUtil.insertData(new UPRecordItemModel(t, t, 4, "40", Config.TYPE_TRANSFER, "储蓄卡", "现金转入",
                "", "", "现金", "", "icon_zz", 2024, 1, 1, 0.0));
        View assets = assets(main);

        row(assets, 1).findViewById(R.id.btn_updata).performClick();
        fill("工资卡", "0");
        // The second rename comes after the first, so the out leg's title must carry the already
        // renamed 工资卡.
        row(assets, 0).findViewById(R.id.btn_updata).performClick();
        fill("钱包", "100");
        List<UPRecordItemModel> legs = NewRecordDBUtil.queryRecordItemModel(t);
        for (UPRecordItemModel leg : legs) {
            if (leg.getRecordType() == 3) {
                assertEquals("钱包 转入工资卡 工资卡", leg.getAccountName() + " " + leg.getTitle() + " " + leg.getText1());
            } else {
                assertEquals("工资卡 钱包转入 钱包", leg.getAccountName() + " " + leg.getTitle() + " " + leg.getText1());
            }
        }
        // Checking the count after the loop keeps the loop from passing on an empty result.
        assertEquals(2, legs.size());
    }

    @Test
    public void detailsReloadOnUpdataButNotOnOtherCodes() {
        account("储蓄卡", "img_account1", "100");
        book(1, "20", "储蓄卡", Calendar.getInstance());
        AccountDtailsActivity details = Robolectric.buildActivity(AccountDtailsActivity.class,
                new Intent().putExtra("name", "储蓄卡").putExtra("money", "100").putExtra("iconid", "img_account1"))
                .setup().get();
        // The balance is 100 less the 20 pay, with two decimals on this screen; the progress
        // checked next is 20 of 120, about 16.7, cut to 16.
        assertEquals("¥ 80.00", text(details.getWindow().getDecorView(), R.id.tv_total_money));
        // pay shares 100 + 0 + 20
        assertEquals(16, ((ProgressBar) details.findViewById(R.id.progressbar)).getProgress());

        book(2, "30", "储蓄卡", Calendar.getInstance());
        // No idle follows either post, so the reload is expected within post itself; the 30 income
        // shows only after updata, giving 80 + 30 = 110.
        EventBus.getDefault().post(new EventBusInfo("", "updata_account"));
        assertEquals("¥ 80.00", text(details.getWindow().getDecorView(), R.id.tv_total_money));
        EventBus.getDefault().post(new EventBusInfo("", "updata"));
        assertEquals("¥ 110.00", text(details.getWindow().getDecorView(), R.id.tv_total_money));
    }
}
