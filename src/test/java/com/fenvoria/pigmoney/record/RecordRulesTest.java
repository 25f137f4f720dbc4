/*
 * Tests the entry screen's keypad arithmetic and the date picker's wheels, each on its own. The
 * keypad cases expect plus and minus applied left to right, one decimal point per term, negative
 * results, and 0 after deleting on an empty line. The wheel cases expect a selection kept between
 * the start and end dates, a day clamped when the month changes, and a cyclic hour wheel that
 * wraps.
 */
package com.fenvoria.pigmoney.record;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.RecordDataActivity;
import com.fenvoria.pigmoney.view.wheel.DateTimePickerView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the bookkeeping jobs rest on: the keypad's sums and the date wheels. */
@RunWith(RobolectricTestRunner.class)
public class RecordRulesTest {

    private static String result(RecordDataActivity screen, String keys) {
        TextView result = screen.findViewById(R.id.tv_result);
        // The result line is cleared first, so each case starts from an empty expression, and the
        // helper returns what the line shows after the keys.
        result.setText("");
        Bk.keys(screen, keys);
        return result.getText().toString();
    }

    @Test
    public void keypadAddsAndSubtractsLeftToRightWithOneDotPerTerm() {
        RecordDataActivity screen = Robolectric.buildActivity(RecordDataActivity.class).setup().get();
        assertEquals("10", result(screen, "10+5-3-2="));
        assertEquals("3.75", result(screen, "1.5+2.25="));
        // Without =, the line keeps the typed expression, and the second dot in each term is
        // dropped.
        assertEquals("1.5+2.5", result(screen, "1..5+2..5"));
        assertEquals("-3", result(screen, "5-8="));
        assertEquals("-5", result(screen, "-5="));
        result(screen, "");
        // Deleting on an emptied line leaves 0 showing.
        Bk.click(screen, "ll_delete");
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void dateWheelsStayBetweenStartAndEndAndCyclicWheelsWrap() {
        DateTimePickerView picker = new DateTimePickerView(RuntimeEnvironment.getApplication(), null);
        Calendar[] picked = new Calendar[1];
        picker.setOnSelectedDateChangedListener(date -> picked[0] = date);
        picker.setStartDate(new GregorianCalendar(2020, Calendar.JANUARY, 31, 0, 0));
        picker.setEndDate(new GregorianCalendar(2020, Calendar.MARCH, 10, 23, 59));
        picker.setSelectedDate(new GregorianCalendar(2021, Calendar.MAY, 20, 8, 30));
        // item is one wheel row in pixels, 36 dp times the display density.
        float item = 36 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;

        // Dragging the month wheel five rows back cannot go before the start, so the date stops at
        // 31 January 2020, keeping the hour and minute of the selection.
        Bk.drag(picker.getMonthPickerView(), 5 * item);
        assertEquals(new GregorianCalendar(2020, Calendar.JANUARY, 31, 8, 30), picked[0]);
        // One row forward reaches February; 2020 is a leap year with no 31st in February, so the
        // day is clamped to the 29th.
        Bk.drag(picker.getMonthPickerView(), -item);
        assertEquals(new GregorianCalendar(2020, Calendar.FEBRUARY, 29, 8, 30), picked[0]);
        picker.getHourPickerView().setCyclic(true);
        // Made cyclic, the hour wheel dragged nine rows back from 8 wraps past 0 to 23.
        Bk.drag(picker.getHourPickerView(), 9 * item);
        assertEquals(23, picked[0].get(Calendar.HOUR_OF_DAY));
    }
}
