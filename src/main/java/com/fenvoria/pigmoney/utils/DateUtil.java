package com.fenvoria.pigmoney.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date formats and week arithmetic. Weeks run Monday to Sunday.
 */
public class DateUtil {
    /** Date and time: backup, VIP expiry, export file names. */
    public static final String pattern1 = "yyyy-MM-dd HH:mm:ss";
    /** Day: the time of a record and of its daily statistics. */
    public static final String pattern2 = "yyyy-MM-dd";
    /** Day label of the record screen. */
    public static final String pattern5 = "MM月dd日";
    /** Month. */
    public static final String pattern6 = "yyyy-MM";
    /** Time of day: reminders, record rows. */
    public static final String pattern7 = "HH:mm";
    /** Range label of the week and month charts. */
    public static final String pattern8 = "MM.dd";
    /** Range label of the year chart. */
    public static final String pattern9 = "yyyy.MM";

    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** Milliseconds of date read with pattern, or 0 when it does not parse. */
    public static long getStringToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getDateToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(millis);
    }

    /** The day of calendar, as pattern2. */
    public static String getDateString(Calendar calendar) {
        return getDateToString(calendar.getTimeInMillis(), pattern2);
    }

    /** Mode 3 (monthly plans) gives the month, as pattern6; any other mode the day. */
    public static String getDateString2(Calendar calendar, int mode) {
        return getDateToString(calendar.getTimeInMillis(), mode == 3 ? pattern6 : pattern2);
    }

    /** 00:00 of the Monday of the week that holds millis. */
    public static long getOneWeekDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // DAY_OF_WEEK is 1 on Sunday, so Sunday goes back 6 days and Monday 0.
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return calendar.getTimeInMillis();
    }

    /** "周一" ... "周日". */
    public static String getWeek(Calendar calendar) {
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return getWeek(calendar);
    }

    /** Week of the year, weeks starting on Monday. */
    public static int getWeekNum(Calendar calendar) {
        Calendar c = (Calendar) calendar.clone();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    /** The getWeek labels of the seven days of calendar's week, Monday first. */
    public static List<String> getWeekDayList(Calendar calendar) {
        List<String> list = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(getOneWeekDay(calendar.getTimeInMillis()));
        for (int i = 0; i < 7; i++) {
            list.add(getWeek(day));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** Monday～Sunday of calendar's week, as pattern8. */
    public static String getWeekDayStr(Calendar calendar) {
        long start = getOneWeekDay(calendar.getTimeInMillis());
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(start);
        end.add(Calendar.DAY_OF_MONTH, 6);
        return getDateToString(start, pattern8) + "～" + getDateToString(end.getTimeInMillis(), pattern8);
    }
}
