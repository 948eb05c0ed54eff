/*
 * Picks a format by comparing the timestamp with the current time in the default time zone. A
 * different year gives "yyyy-MM-dd", a different day of the same year gives "MM-dd HH:mm", and the
 * same day gives "HH:mm".
 */
package com.zalronor.securities.base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Times of news items: today "HH:mm", this year "MM-dd HH:mm", older "yyyy-MM-dd". */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    public static String formatDate(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(millis);
        // The year is checked first because a time exactly one year ago has the same DAY_OF_YEAR;
        // it still gets the full date.
        if (t.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return formatOtherYear(millis);
        }
        if (t.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            return formatOtherDay(millis);
        }
        return formatToday(millis);
    }

    public static String formatOtherYear(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String formatOtherDay(long millis) {
        return format("MM-dd HH:mm", millis);
    }

    public static String formatToday(long millis) {
        return format("HH:mm", millis);
    }

    private static String format(String pattern, long millis) {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
