/*
 * Books records through TestApp or straight into the database, then checks the totals and lists
 * that the NewRecordDBUtil queries return by month, year, week, day, category, account and ledger.
 * It also checks how an account's balance and the month totals change after
 * CountUtil.deleteRecord. Amounts come back as strings and are compared by value through
 * BigDecimal.
 */
package com.fenvoria.pigmoney.greendao;

import static org.junit.Assert.assertEquals;

import com.fenvoria.pigmoney.TestApp;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.record.NewRecordStatisticsModel;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.utils.CountUtil;
import com.fenvoria.pigmoney.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

/**
 * The query rules that booking, statistics and account details rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    /**
     * Uses compareTo, not equals, because BigDecimal equals also weighs scale: "10" and "10.00"
     * compare as 0 but are not equal. The message shows both strings when they differ.
     */
    private static void assertMoney(String expected, String actual) {
        assertEquals(expected + " != " + actual, 0, new BigDecimal(expected).compareTo(new BigDecimal(actual)));
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1. Noon keeps the moment well inside its
        // day.
        calendar.set(year, month - 1, day, 12, 0, 0);
        return calendar;
    }

    private static void book(int type, String money, String title, Calendar calendar) {
        TestApp.book(calendar, type, "日常账本", "现金", title, money);
    }

    @Test
    public void bucketsFollowBookingAndDeleting() {
        // The 现金 account starts at 100, and the balance checks below count from there.
        NewIconDBUtil.insertData(new NewIconModel("现金", "img_account8", "100", "100", "", "", 4));
        book(1, "10", "餐饮", day(2024, 3, 5));
        book(2, "5", "工资", day(2024, 3, 20));
        book(1, "7", "餐饮", day(2024, 4, 1));

        List<NewRecordStatisticsModel> march = NewRecordDBUtil.queryRecordMonthModel(2024, 3, Config.KEY_MONTH);
        assertEquals(1, march.size());
        assertMoney("5", march.get(0).getIncomeMoney());
        assertMoney("10", march.get(0).getPayMoney());
        // March and April both have records, so the year query gives two month buckets.
        assertEquals(2, NewRecordDBUtil.queryRecordYearModel(2024, Config.KEY_MONTH).size());
        // 10 + 7 across both months; the type 2 income of 5 is not pay.
        assertMoney("17", NewRecordDBUtil.queryRecordDayAllModel(Config.KEY_ALL).get(0).getPayMoney());
        assertMoney("17", NewRecordDBUtil.queryRecordMonthModel("餐饮", Config.KEY_TYPE_TITLE_ALL).get(0).getPayMoney());
        assertMoney("5", NewRecordDBUtil.queryRecordAccountTypeModel("现金", Config.KEY_TYPE_ACCOUNT_ALL).get(0).getIncomeMoney());
        long week = DateUtil.getOneWeekDay(day(2024, 3, 5).getTimeInMillis());
        // The window is 604800000 ms, seven days, from getOneWeekDay of 5 March. It holds the 10
        // but not the 5 booked 15 days later on the 20th.
        assertMoney("10", NewRecordDBUtil.queryRecordWeekModel(2024, week, week + 604800000L, Config.KEY_WEEK).get(0).getPayMoney());
        // 5 March 2024 was a Tuesday, so the day query for 周二 in that week finds one bucket.
        assertEquals(1, NewRecordDBUtil.queryRecordWeekModel(2024, week, week + 604800000L, Config.KEY_DAY, "周二").size());
        // 100 - 10 + 5 - 7 = 88: type 1 lowers the balance and type 2 raises it.
        assertMoney("88", NewIconDBUtil.getIconModel("现金", 4).getMoney());

        // The ledger's only April record is the 7 booked on 1 April.
        CountUtil.deleteRecord(NewRecordDBUtil.queryRecordItemTypeModel("日常账本", 2024, 4).get(0));
        assertMoney("10", NewRecordDBUtil.queryRecordYearModel(Config.KEY_ALL).get(0).getPayMoney());
        // April keeps its bucket after losing its last record, with pay 0.
        assertMoney("0", NewRecordDBUtil.queryRecordMonthModel(2024, 4, Config.KEY_MONTH).get(0).getPayMoney());
        // Deleting the 7 gives it back: 88 + 7 = 95.
        assertMoney("95", NewIconDBUtil.getIconModel("现金", 4).getMoney());
    }

    @Test
    public void accountQueriesSplitTransfers() {
        long t1 = day(2024, 3, 5).getTimeInMillis();
        long t2 = day(2024, 4, 2).getTimeInMillis();
        NewRecordDBUtil.insertData(new UPRecordItemModel(t1, t1, 1, "3", "日常账本", "现金", "餐饮", "2024-03-05",
                "", "", "", "img_1", 2024, 3, 5, 0.0));
        // A transfer is two rows with the same creation time t2: type 3 leaves 现金, and type 4
        // arrives at 储蓄卡. In each row, the other account sits in the field that
        // queryAccountTypeModel2 reports as the account name.
        NewRecordDBUtil.insertData(new UPRecordItemModel(t2, t2, 3, "50", Config.TYPE_TRANSFER, "现金", "转入储蓄卡",
                "2024-04-02", "", "储蓄卡", "", "icon_zz", 2024, 4, 2, 0.0));
        NewRecordDBUtil.insertData(new UPRecordItemModel(t2, t2, 4, "50", Config.TYPE_TRANSFER, "储蓄卡", "现金转入",
                "2024-04-02", "", "现金", "", "icon_zz", 2024, 4, 2, 0.0));

        List<UPRecordItemModel> cash = NewRecordDBUtil.queryAccountTypeModel("现金");
        // 现金 sees its meal and the outgoing transfer row, but not the incoming row booked under
        // 储蓄卡.
        assertEquals(2, cash.size());
        // The newest row comes first, so the April transfer leads.
        assertEquals(t2, cash.get(0).getCreatTime());
        // Limited to March 2024, only the meal remains.
        assertEquals(1, NewRecordDBUtil.queryAccountTypeModel("现金", 2024, 3).size());
        assertEquals("储蓄卡", NewRecordDBUtil.queryAccountTypeModel2("现金").get(0).getAccountName());
        // Both halves of the transfer share t2, so both are found.
        assertEquals(2, NewRecordDBUtil.queryRecordItemModel(t2).size());
        assertEquals(1, NewRecordDBUtil.queryRecordNotAllModel(Config.TYPE_TRANSFER).size());
    }
}
