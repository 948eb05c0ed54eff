package com.velrodor.base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number to text formatting used by the quote, trade and news screens.
 * Plain values keep a fixed number of decimals (rounded half up); large values take the
 * Chinese units 万 (1e4), 亿 (1e8) and 万亿 (1e12); invalid values (NaN, infinite) show "--".
 */
public class NumberFormatUtil {

    public static final String INVALID = "--";

    protected NumberFormatUtil() {
    }

    /** {@code value} with {@code precision} decimals, rounded half up. */
    public static String format(double value, int precision) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return INVALID;
        }
        return new BigDecimal(Double.toString(value)).setScale(Math.max(0, precision), RoundingMode.HALF_UP).toPlainString();
    }

    /** As {@link #format(double, int)}, with a leading "+" for positive values when {@code withSign}. */
    public static String format(double value, int precision, boolean withSign) {
        String text = format(value, precision);
        return withSign && value > 0 && !INVALID.equals(text) ? "+" + text : text;
    }

    /** A value that may be large (volume, amount): two decimals and a unit where it applies. */
    public static String format(double value) {
        return formatWithUnit(value);
    }

    public static String formatNumber(double value, int precision) {
        return format(value, precision);
    }

    public static String formatNumber(double value, int precision, boolean withSign) {
        return format(value, precision, withSign);
    }

    public static String formatNumber(double value) {
        return formatWithUnit(value);
    }

    public static String formatPrecise(double value, int precision) {
        return format(value, precision);
    }

    public static String formatWithPrecision(double value, int precision) {
        return format(value, precision);
    }

    public static String formatPrecision(double value, int precision) {
        return format(value, precision);
    }

    public static String formatPrice(double value, int precision) {
        return format(value, precision);
    }

    public static String formatValue(double value, int precision) {
        return format(value, precision);
    }

    public static String formatDecimal(double value, int precision) {
        return format(value, precision);
    }

    public static String formatWithSign(double value, int precision, boolean withSign) {
        return format(value, precision, withSign);
    }

    public static String formatSigned(double value, int precision, boolean withSign) {
        return format(value, precision, withSign);
    }

    public static String formatSignedValue(double value, int precision, boolean withSign) {
        return format(value, precision, withSign);
    }

    public static String formatChange(double value, int precision, boolean withSign) {
        return format(value, precision, withSign);
    }

    /** As {@link #formatWithSign}, but "--" for a value that is not a number. */
    public static String formatValueIfValid(double value, int precision, boolean withSign) {
        return format(value, precision, withSign);
    }

    /** A ratio (0.0123) as a percentage ("1.23%"), with a leading "+" for gains when {@code withSign}. */
    public static String formatPercent(double ratio, boolean withSign) {
        if (Double.isNaN(ratio) || Double.isInfinite(ratio)) {
            return INVALID;
        }
        return format(ratio * 100, 2, withSign) + "%";
    }

    public static String formatPercent(double ratio) {
        return formatPercent(ratio, false);
    }

    /** A share or ratio (0.0123, e.g. part / total) as a percentage ("1.23%"). */
    public static String formatRatio(double ratio) {
        return formatPercent(ratio, false);
    }

    public static String formatRatio(double ratio, boolean withSign) {
        return formatPercent(ratio, withSign);
    }

    /** Two decimals and the unit 万, 亿 or 万亿 once the value reaches it. */
    public static String formatWithUnit(double value) {
        return formatWithUnit(value, 2);
    }

    public static String formatWithUnit(double value, int precision) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return INVALID;
        }
        double abs = Math.abs(value);
        if (abs >= 1e12) {
            return format(value / 1e12, precision) + "万亿";
        } else if (abs >= 1e8) {
            return format(value / 1e8, precision) + "亿";
        } else if (abs >= 1e4) {
            return format(value / 1e4, precision) + "万";
        }
        return abs == Math.rint(abs) ? format(value, 0) : format(value, precision);
    }

    public static String formatVolume(double value) {
        return formatWithUnit(value);
    }

    public static String formatAmount(double value) {
        return formatWithUnit(value);
    }

    public static String formatAmount(double value, int precision) {
        return formatWithUnit(value, precision);
    }

    public static String formatMoney(double value) {
        return formatWithUnit(value);
    }

    public static String formatLargeNumber(double value) {
        return formatWithUnit(value);
    }

    public static String formatBigNumber(double value, int precision) {
        return formatWithUnit(value, precision);
    }

    public static String formatCount(double value) {
        return formatWithUnit(value);
    }

    /** The value in plain decimal notation without trailing zeros (no exponent). */
    public static String toPlainDouble(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return INVALID;
        }
        BigDecimal d = new BigDecimal(Double.toString(value)).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }
}
