/*
 * Formats epoch milliseconds as dates in the default locale and time zone, creating a new
 * formatter for each call because SimpleDateFormat is not thread-safe.
 */
package com.velrodor.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates for display. */
public class DateFormatter {

    protected DateFormatter() {
    }

    public static String formatWithYear(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    public static String formatWithoutYear(long time) {
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
