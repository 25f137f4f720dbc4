/*
 * Checks CountUtil's savings rules against storage: how amounts are formatted and the target each
 * kind of plan builds up to. It also checks how deposits and withdrawals update a plan's running
 * total and a global row read under Config.KEY_SAVE_TOTAL_MONEY_CODE. The deposit test depends on
 * order: a deposit made before the global row exists leaves the plan with no saved total, so the
 * global target is set next. The later withdrawal and plan deletion then read the totals the
 * earlier steps left.
 */
package com.fenvoria.pigmoney.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.save.NewSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.save.NewSingleSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.util.NewSaveDBUtil;
import com.fenvoria.pigmoney.utils.CountUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * CountUtil's saving rules: amounts as shown, each kind's target, and the global row.
 */
@RunWith(RobolectricTestRunner.class)
public class CountUtilSaveTest {

    @Test
    public void amountsAreShownWithTwoPlacesUnlessWhole() {
        assertEquals("12", CountUtil.getDecimalFormat("12.00"));
        assertEquals("12.50", CountUtil.getDecimalFormat("12.5"));
        // Whole amounts lose their decimals, and others show two places: 2.345 gives 2.34 and
        // 2.346 gives 2.35.
        assertEquals("2.34", CountUtil.getDecimalFormat("2.345"));
        assertEquals("2.35", CountUtil.getDecimalFormat("2.346"));
        assertEquals("0.50", CountUtil.getDecimalFormat(".5"));
    }

    @Test
    public void eachKindHasItsScheduledTarget() {
        // 365 days of 1, 2, 3 ... times the amount; 52 weeks likewise; 12 months and a fixed
        // amount times the count; the free kind has no schedule.
        assertEquals("66795", CountUtil.getDecimalFormat(CountUtil.getTotalMoney(1, "1", 0)));
        // Kind 2 with 10 is 10 × (1 + ... + 52) = 10 × 1378 = 13780.
        assertEquals("13780", CountUtil.getDecimalFormat(CountUtil.getTotalMoney(2, "10", 0)));
        assertEquals("1200", CountUtil.getDecimalFormat(CountUtil.getTotalMoney(3, "100", 0)));
        // Kind 4 is 5 times the count 52, which is 260.
        assertEquals("260", CountUtil.getDecimalFormat(CountUtil.getTotalMoney(4, "5", 52)));
        // The free kind returns the string 0 as it is, without formatting; kind 6 below, starting
        // at 5 and rising 2 for 3 steps, totals 21.
        assertEquals("0", CountUtil.getTotalMoney(5, "5", 30));
        // incremental: 5, 7, 9
        assertEquals("21", CountUtil.getDecimalFormat(CountUtil.getTotalMoney(6, "5", 3, "2")));
    }

    @Test
    public void depositsNeedTheGlobalRowAndAWithdrawalNeedsItsRow() {
        long plan = 42L;
        CountUtil.savaMoney("10", plan, 1, new ArrayList<NewSingleSaveMoneyModel>(), "2026-01-01");
        assertNull(NewSaveDBUtil.querySingleMaxTotalMoney(plan));

        // Both targets add up in the global row, 100 + 50.5 = 150.5.
        CountUtil.savaTotalMoney("100");
        CountUtil.savaTotalMoney("50.5");
        assertEquals(150.5, global().getSaveTotalMoney(), 0);
        CountUtil.savaMoney("10", plan, 1, new ArrayList<NewSingleSaveMoneyModel>(), "2026-01-01");
        CountUtil.savaMoney("20", plan, 1, new ArrayList<NewSingleSaveMoneyModel>(), "2026-01-02");
        // Deposits of 10 and 20 bring plan 42 to 30; this type-0 call comes with an empty row list
        // and changes nothing, as the totals of 30 show.
        CountUtil.savaMoney("10", plan, 0, new ArrayList<NewSingleSaveMoneyModel>(), "2026-01-01");
        assertEquals(30, NewSaveDBUtil.querySingleMaxTotalMoney(plan).getSaveTotalMoney(), 0);
        assertEquals(30, Double.parseDouble(global().getSaveMoney()), 0);

        // with its row, a withdrawal takes the row and its amount away
        List<NewSingleSaveMoneyModel> first = NewSaveDBUtil.querySingleSavaData("2026-01-01", "10.00", plan);
        // The deposit row is found by its date, its amount formatted as 10.00, and the plan.
        assertEquals(1, first.size());
        CountUtil.savaMoney("10", plan, 0, first, "2026-01-01");
        // With its row given, the withdrawal removes that row, and both the plan total and the
        // global saved amount drop from 30 to 20.
        assertNull(NewSaveDBUtil.querySingleSavaData("2026-01-01", plan));
        assertEquals(20, NewSaveDBUtil.querySingleMaxTotalMoney(plan).getSaveTotalMoney(), 0);
        assertEquals(20, Double.parseDouble(global().getSaveMoney()), 0);

        // deleting a plan with nothing saved only takes its target off
        NewSaveMoneyModel empty = new NewSaveMoneyModel();
        empty.setCreatTime(43L);
        empty.setTotalMoney("50.5");
        NewSaveDBUtil.insertData(empty);
        // Deleting plan 43 takes its 50.5 target off the global target, from 150.5 to 100, leaves
        // the saved 20 and removes the plan row.
        CountUtil.deleteSavaMoney(empty);
        assertEquals(100, global().getSaveTotalMoney(), 0);
        assertEquals(20, Double.parseDouble(global().getSaveMoney()), 0);
        assertNull(NewSaveDBUtil.queryItemIdData(43L));
    }

    private static NewSingleSaveMoneyModel global() {
        return NewSaveDBUtil.querySingleUpdataTime(Config.KEY_SAVE_TOTAL_MONEY_CODE);
    }
}
