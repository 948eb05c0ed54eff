/*
 * Numeric helpers that treat doubles as equal, or as zero, when they differ by less than a
 * tolerance. The tolerance is 0.000001 by default, or one tenth of the last shown decimal when a
 * precision is given. Also checks landscape orientation and picks one of three date formats by
 * comparing a timestamp's year and day of year with now.
 */
package com.zalronor.securities.market.util;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.zalronor.securities.base.util.DateTimeUtils;

import java.util.Calendar;

/**
 * 行情模块工具类
 *
 */
public final class MarketUtils {

    public static boolean isLandscape(Resources res) {
        return res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Every value must lie strictly inside (-0.000001, 0.000001); calling with no arguments at all
     * returns true.
     */
    public static boolean isZero(double... v) {
        for (double val : v) {
            if (val <= -0.000001 || val >= 0.000001) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEqual(double v1, double v2) {
        return compare(v1, v2) == 0;
    }

    public static boolean isEqualWithPrecision(double v1, double v2, int precision) {
        return compareWithPrecision(v1, v2, precision) == 0;
    }

    public static int compare(double v1, double v2) {
        return compareWithPrecision(v1, v2, 0);
    }

    public static int compareWithPrecision(double v1, double v2, int precision) {
        if (precision > 0) {
            // Precision 2 gives a tolerance of 10^-3, so 1.2345 and 1.2340, which differ by
            // 0.0005, compare equal. Precision 0 or below uses 0.000001.
            return compareWithTolerance(v1, v2, Math.pow(10, -(precision + 1)));
        } else {
            return compareWithTolerance(v1, v2, 0.000001);
        }
    }

    private static int compareWithTolerance(double v1, double v2, double tolerance) {
        double diff = v1 - v2;
        // A NaN difference fails both tests and yields 0, so NaN compares equal to any value.
        return diff >= tolerance ? 1 : diff <= -tolerance ? -1 : 0;
    }

    /**
     * With no extra values, v1 is returned unchanged. NaN entries never replace it, because every
     * comparison with NaN is false.
     */
    public static double max(double v1, double... vals) {
        for (double val : vals) {
            if (val > v1) {
                v1 = val;
            }
        }
        return v1;
    }

    public static double min(double v1, double... vals) {
        for (double val : vals) {
            if (val < v1) {
                v1 = val;
            }
        }
        return v1;
    }

    public static int compareLong(long v1, long v2) {
        return v1 > v2 ? 1 : v1 < v2 ? -1 : 0;
    }

    /**
     * 处理时间
     *
     * @param time 传过来的时间
     * @return 处理好的时间
     */
    public static String formatDate(long time) {
        // 转换的时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // 当前时间
        Calendar calendar1 = Calendar.getInstance();
        if (calendar.get(Calendar.YEAR) != calendar1.get(Calendar.YEAR)) {// 按年来比较。如果不在同一年
            return DateTimeUtils.formatOtherYear(time);
        } else {
            if (calendar.get(Calendar.DAY_OF_YEAR) != calendar1.get(Calendar.DAY_OF_YEAR)) {// 按一年中的第几天来比较.如果不在当天
                return DateTimeUtils.formatOtherDay(time);
            } else {
                return DateTimeUtils.formatToday(time);
            }
        }
    }

}
