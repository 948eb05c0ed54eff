package com.velrodor.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates as yyyyMMdd numbers, the form the quote servers take. */
public class DateUtils {

    protected DateUtils() {
    }

    private static long ymd(Calendar c) {
        return c.get(Calendar.YEAR) * 10000L + (c.get(Calendar.MONTH) + 1) * 100L + c.get(Calendar.DAY_OF_MONTH);
    }

    private static long shift(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return ymd(c);
    }

    /** Today as yyyyMMdd. */
    public static int getToday() {
        return (int) ymd(Calendar.getInstance());
    }

    /** The day {@code days} before {@code date}, as yyyyMMdd. */
    public static int getDateBefore(Date date, int days) {
        return (int) shift(date, -days);
    }

    /** First day of a range of {@code days} days that ends at {@code date}, as yyyyMMdd. */
    public static long getBeginDate(Date date, int days) {
        return shift(date, -(days - 1));
    }

    /** Last day of a range of {@code days} days that starts at {@code date}, as yyyyMMdd. */
    public static long getEndDate(Date date, int days) {
        return shift(date, days - 1);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
