/*
 * Helpers for quote data: one splits a market symbol into its digit part and its letter prefix,
 * the other turns a yyyyMMdd date string into display text that leaves out the year when it is the
 * current year.
 */
package com.zalronor.securities.market.l2;

import android.text.TextUtils;

import com.velrodor.base.utils.DateFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    public static String[] splitSymbol(String symbol) {
        if (TextUtils.isEmpty(symbol)) {
            return null;
        }
        String[] res = new String[2];
        res[0] = symbol.replaceAll("[a-z|A-Z]", "");
        // res[1] is the leading substring as long as the removed characters, so "SH600000" gives
        // res[0] "600000" and res[1] "SH"; null or empty input returns null instead.
        res[1] = symbol.substring(0, symbol.length() - res[0].length());
        return res;
    }

    public static String formatDate(String dateStr) {
        Date date = null;
        try {
            date = dateFormat.parse(dateStr);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            Calendar now = Calendar.getInstance();
            return c.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    ? DateFormatter.formatWithoutYear(date.getTime())
                    : DateFormatter.formatWithYear(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse error the input string comes back unchanged.
            return dateStr;
        }
    }
}
