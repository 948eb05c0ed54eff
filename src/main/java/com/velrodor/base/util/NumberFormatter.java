package com.velrodor.base.util;

/** {@link NumberFormatUtil} under the name some screens use, with its few extra forms. */
public class NumberFormatter extends NumberFormatUtil {

    /** Prices keep three decimals, as the HK market quotes them. */
    public static String formatPrice(double value) {
        return format(value, 3);
    }

    /** A change with three decimals and a leading "+" for gains when {@code withSign}. */
    public static String format(double value, boolean withSign) {
        return format(value, 3, withSign);
    }

    /** A number held as text; text that is not a number is returned as it is. */
    public static String format(String value) {
        try {
            return format(Double.parseDouble(value), 2);
        } catch (Exception e) {
            return value == null ? INVALID : value;
        }
    }
}
