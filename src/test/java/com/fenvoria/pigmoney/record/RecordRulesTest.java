package com.fenvoria.pigmoney.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.RecordDataActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.record.NewRecordStatisticsModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.utils.CountUtil;
import com.fenvoria.pigmoney.utils.DateUtil;
import com.fenvoria.pigmoney.utils.RecordUtil;
import com.fenvoria.pigmoney.view.wheel.DateTimePickerView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the bookkeeping jobs rest on: the keypad's sums, the statistics buckets, the date wheels. */
@RunWith(RobolectricTestRunner.class)
public class RecordRulesTest {

    private static String result(RecordDataActivity screen, String keys) {
        TextView result = screen.findViewById(R.id.tv_result);
        result.setText("");
        Bk.keys(screen, keys);
        return result.getText().toString();
    }

    @Test
    public void keypadAddsAndSubtractsLeftToRightWithOneDotPerTerm() {
        RecordDataActivity screen = Robolectric.buildActivity(RecordDataActivity.class).setup().get();
        assertEquals("10", result(screen, "10+5-3-2="));
        assertEquals("3.75", result(screen, "1.5+2.25="));
        assertEquals("1.5+2.5", result(screen, "1..5+2..5"));
        assertEquals("-3", result(screen, "5-8="));
        result(screen, "");
        Bk.click(screen, "ll_delete");
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_result)).getText().toString());
    }

    private static RecordUtil insert(int type, String money, String account, String title, Calendar date) {
        RecordUtil util = new RecordUtil();
        util.mCalendar = date;
        util.recodType = type;
        util.totalMoney = money;
        util.typeName = "默认账本";
        util.accountName = account;
        util.strTitle = title;
        util.insert(null);
        return util;
    }

    private static String pay(List<NewRecordStatisticsModel> bucket) {
        return CountUtil.getDecimalFormat(bucket.get(0).getPayMoney());
    }

    @Test
    public void recordsFillDayWeekMonthAndPerNameBucketsAndDeletingTakesThemBack() {
        NewIconModel cash = new NewIconModel("现金账户", "img_account8", "100", "100", "", "", 4);
        NewIconDBUtil.insertData(cash);
        Calendar wednesday = new GregorianCalendar(2026, Calendar.MARCH, 4, 9, 0);
        Calendar thursday = new GregorianCalendar(2026, Calendar.MARCH, 5, 9, 0);
        insert(1, "10", "现金账户", "餐饮", wednesday);
        insert(1, "5", "现金账户", "水果", thursday);
        insert(2, "40", "现金账户", "工资", thursday);
        long weekStart = DateUtil.getOneWeekDay(wednesday.getTimeInMillis());

        assertEquals("10", pay(NewRecordDBUtil.queryRecordDayModel("2026-03-04", Config.KEY_DAY)));
        assertEquals("5", pay(NewRecordDBUtil.queryRecordDayModel("2026-03-05", Config.KEY_DAY)));
        assertEquals(1, NewRecordDBUtil.queryRecordWeekModel(2026, weekStart, weekStart + 604800000L, Config.KEY_WEEK).size());
        assertEquals("15", pay(NewRecordDBUtil.queryRecordWeekModel(2026, weekStart, weekStart + 604800000L, Config.KEY_WEEK)));
        assertEquals("15", pay(NewRecordDBUtil.queryRecordMonthModel(2026, 3, Config.KEY_MONTH)));
        assertEquals("15", pay(NewRecordDBUtil.queryRecordMonthModel("现金账户", Config.KEY_TYPE_ACCOUNT_ALL)));
        assertEquals("10", pay(NewRecordDBUtil.queryRecordMonthModel("餐饮", Config.KEY_TYPE_TITLE_ALL)));
        assertEquals("40", CountUtil.getDecimalFormat(NewRecordDBUtil.queryRecordDayModel(Config.KEY_ALL).get(0).getIncomeMoney()));
        assertEquals("125", CountUtil.getDecimalFormat(NewIconDBUtil.getIconModel("现金账户", 4).getMoney()));

        CountUtil.deleteRecord(NewRecordDBUtil.queryRecordItemNameModel("餐饮").get(0));
        assertEquals("0", pay(NewRecordDBUtil.queryRecordDayModel("2026-03-04", Config.KEY_DAY)));
        assertEquals("5", pay(NewRecordDBUtil.queryRecordWeekModel(2026, weekStart, weekStart + 604800000L, Config.KEY_WEEK)));
        assertEquals("5", pay(NewRecordDBUtil.queryRecordDayModel(Config.KEY_ALL)));
        assertEquals("0", pay(NewRecordDBUtil.queryRecordMonthModel("餐饮", Config.KEY_TYPE_TITLE_ALL)));
        assertEquals("135", CountUtil.getDecimalFormat(NewIconDBUtil.getIconModel("现金账户", 4).getMoney()));
        assertTrue(NewRecordDBUtil.queryRecordItemNameModel("餐饮").isEmpty());
    }

    @Test
    public void dateWheelsStayBetweenStartAndEndAndCyclicWheelsWrap() {
        DateTimePickerView picker = new DateTimePickerView(RuntimeEnvironment.getApplication(), null);
        Calendar[] picked = new Calendar[1];
        picker.setOnSelectedDateChangedListener(date -> picked[0] = date);
        picker.setStartDate(new GregorianCalendar(2020, Calendar.JANUARY, 31, 0, 0));
        picker.setEndDate(new GregorianCalendar(2020, Calendar.MARCH, 10, 23, 59));
        picker.setSelectedDate(new GregorianCalendar(2021, Calendar.MAY, 20, 8, 30));
        float item = 36 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;

        Bk.drag(picker.getMonthPickerView(), 5 * item);
        assertEquals(new GregorianCalendar(2020, Calendar.JANUARY, 31, 8, 30), picked[0]);
        Bk.drag(picker.getMonthPickerView(), -item);
        assertEquals(new GregorianCalendar(2020, Calendar.FEBRUARY, 29, 8, 30), picked[0]);
        picker.getHourPickerView().setCyclic(true);
        Bk.drag(picker.getHourPickerView(), 9 * item);
        assertEquals(23, picked[0].get(Calendar.HOUR_OF_DAY));
    }
}
