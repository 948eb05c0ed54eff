/*
 * Formats quote data for display: it picks red, green or gray for a change by comparing a value
 * with a reference, shows near-zero numbers as "--", and turns integer dates and minute-of-day
 * counts into short text. The three color getters share static caches. These are filled from the
 * first Context passed in and then reused for every later call. formatDateTime builds on
 * formatMinuteOfDay, and the two phase checks sort numeric trading-phase codes into groups.
 */
package com.zalronor.securities.trade.util;

import android.content.Context;

import com.tfisec.hksecurities.R;
import com.velrodor.base.util.NumberFormatUtil;

/**
 * 涨跌颜色及日期时间的显示格式化工具类
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public final class DisplayFormatter {
    // 上涨颜色
    private static int cachedRedColor;
    // 灰色
    private static int cachedGrayColor;
    // 绿色
    private static int cachedGreenColor;

    // Zero marks the cache as not yet loaded, so a color resource whose value is 0 would be read
    // again on every call; the gray and green getters below work the same way.
    public static int getRedColor(Context context) {
        if (cachedRedColor == 0) {
            cachedRedColor = context.getResources().getColor(R.color.fz_common_red);
        }
        return cachedRedColor;
    }

    public static int getGrayColor(Context context) {
        if (cachedGrayColor == 0) {
            cachedGrayColor = context.getResources().getColor(R.color.fz_common_gray);
        }
        return cachedGrayColor;
    }

    public static int getGreenColor(Context context) {
        if (cachedGreenColor == 0) {
            cachedGreenColor = context.getResources().getColor(R.color.fz_common_green);
        }
        return cachedGreenColor;
    }

    /**
     * 获取涨跌的颜色（与给定参考值比较）
     *
     * @return 针对当前值的颜色值
     */
    public static int getChangeColor(Context context, double data, double refValue) {
        // A null Context yields 0, which is none of the cached colors.
        if (context == null) {
            return 0;
        }
        // A positive comparison selects red, a negative one green and zero gray;
        // getChangeColorByValue passes 0.0 as the reference, so the sign of the value alone
        // decides.
        int selectValue = CommonUtils.compareValues(data, refValue);
        if (selectValue > 0) {
            return getRedColor(context);
        } else if (selectValue < 0) {
            return getGreenColor(context);
        } else {
            return getGrayColor(context);
        }
    }

    public static int getChangeColorByValue(Context context, double data) {
        return getChangeColor(context, data, 0.0);
    }

    public static String formatValue(double data, int precision) {
        return CommonUtils.isNearZero(data) ? "--" : NumberFormatUtil.formatNumber(data, precision);
    }

    /**
     * 根据输入的分钟交易数据情况，返回该股票一天总的交易分钟数
     *
     * @param tradeTimeData 该股票的交易时间情况
     * @return 交易分钟数
     */
    public static short totalDurationMinutes(short[][] tradeTimeData) {
        if (tradeTimeData == null) {
            return 0;
        }
        // Sums end minus start over each [start, end] pair; for {{570, 720}, {780, 960}} that is
        // 150 + 180 = 330 minutes. The compound assignment narrows each step back to short.
        short tdiff = 0;
        for (short[] td : tradeTimeData) {
            tdiff += td[1] - td[0];
        }
        return tdiff;
    }

    /**
     * 格式化为HH:mm格式
     *
     * @param tSecond 当天的分钟数
     * @return 格式化字符串
     */
    public static String formatMinuteOfDay(short tSecond) {
        StringBuilder builder = new StringBuilder(5);
        // The hour wraps at 24, so 570 gives "09:30" and 1500 gives "01:00".
        int tHour = tSecond / 60 % 24;
        int tMinute = tSecond % 60;
        if (tHour < 10) {
            builder.append("0");
        }
        builder.append(tHour);
        builder.append(":");
        if (tMinute < 10) {
            builder.append("0");
        }
        builder.append(tMinute);
        return builder.toString();
    }

    /**
     * 格式化日期，格式为MM-dd
     *
     * @param tDate 原始日期
     * @return 格式化日期
     */
    public static String formatShortDate(int tDate) {
        StringBuilder builder = new StringBuilder(8);
        builder.append(tDate);
        // Anything shorter than 8 characters becomes "00-00"; otherwise the first four digits are
        // dropped and a dash goes after the next two, so 12345678 gives "56-78".
        if (builder.length() < 8) {
            return "00-00";
        } else {
            builder.delete(0, 4);
            builder.insert(2, "-");
        }
        return builder.toString();
    }

    public static String formatDate(int tDaytime) {
        StringBuilder builder = new StringBuilder(10);
        builder.append(tDaytime);
        if (builder.length() < 8) {
            return "";
        } else {
            // The second insert lands at 7 because the first dash already shifted the text by one,
            // so 12345678 becomes "1234-56-78"; shorter input returns an empty string.
            builder.insert(4, "-");
            builder.insert(7, "-");
        }
        return builder.toString();
    }

    public static String formatDateTime(int tDaytime, short tMinuteValue) {
        StringBuilder builder = new StringBuilder(10);
        builder.append(tDaytime);
        if (builder.length() < 8) {
            return "";
        }
        // Makes the same cut as formatShortDate, then adds a space and the HH:mm text, so 12345678
        // with 570 gives "56-78 09:30".
        builder.replace(0, 4, "");
        builder.insert(2, "-");
        return builder.append(" ").append(DisplayFormatter.formatMinuteOfDay(tMinuteValue)).toString();
    }

    public static boolean isOpenPhase(int tStockPhase) {
        // Codes 1 to 4 count as open and 6 to 8 as closed; 5 and every other code fall in neither
        // group.
        return tStockPhase == 1 || tStockPhase == 2 || tStockPhase == 3 || tStockPhase == 4;
    }

    public static boolean isClosedPhase(int tStockPhase) {
        return tStockPhase == 6 || tStockPhase == 7 || tStockPhase == 8;
    }

}
