/*
 * Five PickerViews, one per entry of FIELDS and in the same order, report drags back to this view.
 * Every change, from a wheel or from a setter, goes through update, which clamps the values,
 * resets each wheel's range and rebuilds selectedDate. Listeners get a clone, so they can't alter
 * the stored selection.
 */
package com.fenvoria.pigmoney.view.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenvoria.pigmoney.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Year, month, day, hour and minute wheels side by side. The wheels offer only dates between the
 * start and end date; a change made on a wheel is reported as a new Calendar.
 * Type 0 shows the date wheels, 1 the time wheels, 2 all of them (attribute "type", default 2).
 */
public class DateTimePickerView extends LinearLayout implements PickerView.OnValueChangedListener {

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar date);
    }

    /**
     * The order from year to minute matters: update limits each wheel by the wheels before it. A
     * wheel's index in pickers is its index here.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private final PickerView[] pickers = new PickerView[FIELDS.length];
    /**
     * These limits apply until setStartDate or setEndDate is called.
     */
    private Calendar startDate = new GregorianCalendar(1900, 0, 1, 0, 0);
    private Calendar endDate = new GregorianCalendar(2100, 11, 31, 23, 59);
    private Calendar selectedDate = Calendar.getInstance();
    private OnSelectedDateChangedListener listener;

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DateTimePickerView);
        int type = array.getInt(R.styleable.DateTimePickerView_type, 2);
        int minutesInterval = Math.max(1, array.getInt(R.styleable.DateTimePickerView_minutesInterval, 1));
        array.recycle();
        for (int i = 0; i < pickers.length; i++) {
            pickers[i] = new PickerView(context);
            pickers[i].listener = this;
            addView(pickers[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Month values are Calendar's 0 to 11, shown as 01 to 12.
        pickers[1].shownOffset = 1;
        // The minute wheel moves in steps of the minutesInterval attribute, which is at least 1.
        pickers[4].step = minutesInterval;
        setType(type);
        // Runs update once so that every wheel has a range before it is first drawn.
        setSelectedDate(selectedDate);
    }

    public void setType(int type) {
        for (int i = 0; i < pickers.length; i++) {
            boolean isTime = i > 2;
            // Wheels 0 to 2 are the date wheels and 3 to 4 the time wheels.
            pickers[i].setVisibility(type == 2 || (type == 1) == isTime ? VISIBLE : GONE);
        }
    }

    public void setStartDate(Calendar date) {
        // The date is cloned, so later changes to the caller's Calendar don't move the limit. The
        // current selection is then clamped to the new range.
        startDate = (Calendar) date.clone();
        update(valuesOf(selectedDate));
    }

    public void setEndDate(Calendar date) {
        endDate = (Calendar) date.clone();
        update(valuesOf(selectedDate));
    }

    public void setSelectedDate(Calendar date) {
        update(valuesOf(date));
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        this.listener = listener;
    }

    public PickerView getYearPickerView() {
        return pickers[0];
    }

    public PickerView getMonthPickerView() {
        return pickers[1];
    }

    public PickerView getDayPickerView() {
        return pickers[2];
    }

    public PickerView getHourPickerView() {
        return pickers[3];
    }

    public PickerView getMinutePickerView() {
        return pickers[4];
    }

    @Override
    public void onValueChanged(PickerView view, int value) {
        // The other wheels keep the values of the current selection; only the wheel that moved
        // takes its new value.
        int[] values = valuesOf(selectedDate);
        for (int i = 0; i < pickers.length; i++) {
            if (pickers[i] == view) {
                values[i] = value;
            }
        }
        update(values);
        if (listener != null) {
            listener.onSelectedDateChanged((Calendar) selectedDate.clone());
        }
    }

    private static int[] valuesOf(Calendar date) {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = date.get(FIELDS[i]);
        }
        return values;
    }

    /**
     * Keeps each value inside its wheel's range, from the year down: a wheel starts at the start
     * date's value only while every wheel before it stands on the start date, and likewise for the
     * end date.
     */
    private void update(int[] values) {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int lowest = i == 2 ? 1 : 0;
            // The year's fallback bounds never apply, because atStart and atEnd are both true at
            // the first wheel. The day's upper bound comes from the already clamped year and
            // month, so February 2024 gives 29.
            int highest = i == 1 ? 11 : i == 2 ? new GregorianCalendar(values[0], values[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
            int min = atStart ? startDate.get(FIELDS[i]) : lowest;
            int max = atEnd ? endDate.get(FIELDS[i]) : highest;
            int value = Math.max(min, Math.min(max, values[i]));
            // Rounds down to a multiple of step counted from min. With step 5 and min 7, 23
            // becomes 22; the result never drops below min.
            values[i] = value - (value - min) % pickers[i].step;
            // Example: with start 2020-03-15 10:00 and value 2020-03-20, the year and month equal
            // the start, so the day wheel starts at 15. Day 20 differs, so hours and minutes start
            // from 0.
            atStart &= values[i] == min;
            atEnd &= values[i] == max;
            pickers[i].setRange(min, max, values[i]);
        }
        // The seconds and milliseconds of the new selection are 0.
        selectedDate = new GregorianCalendar(values[0], values[1], values[2], values[3], values[4]);
    }
}
