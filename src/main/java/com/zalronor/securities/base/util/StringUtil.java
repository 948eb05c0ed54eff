/*
 * String checks for input validation and amount display: character-class tests, GB18030 byte
 * length, digit-pattern checks and an alphanumeric rule. It also has a formatter that scales large
 * amounts to the units 万, 亿 and 万亿. The digit-pattern methods parse each character with
 * Integer.parseInt, so they expect digit-only strings and throw NumberFormatException otherwise.
 */
package com.zalronor.securities.base.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import com.velrodor.base.util.NumberFormatUtil;

public class StringUtil {

    public static boolean containsSpecialChar(String str) {
        if (!TextUtils.isEmpty(str)) {
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);

                // Allowed characters are digits per Character.isDigit, ASCII letters, and the CJK
                // range U+4E00 to U+9FA5. Anything else, including spaces and punctuation, counts
                // as special, while empty or null input returns false.
                if (
                        !(Character.isDigit(c) || (c >= '\u4E00' && c <= '\u9FA5')
                                || c >= 'a' && c <= 'z'
                                || c >= 'A' && c <= 'Z')
                ) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int byteLength(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            // In GB18030 ASCII characters take one byte and common Chinese characters two, so
            // "ab中" gives 4.
            byte[] bytes = str.getBytes("GB18030");
            return bytes.length;
        } catch (UnsupportedEncodingException unused) {
        }
        return 0;
    }
    public static boolean isSequentialDigits(String str) {
        if (TextUtils.isEmpty(str) || str.length() < 2) {
            return false;
        }
        for (int i = 0; i < str.length() - 1; i++) {
            int current = Integer.parseInt(str.substring(i, i + 1));
            int next = Integer.parseInt(str.substring(i + 1, i + 2));

            // Each neighbour must differ by exactly one, but the direction may change, so "1234",
            // "4321" and "121" all pass.
            if (current + 1 != next && current - 1 != next) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasTripleRepeatDigits(String str) {
        if (TextUtils.isEmpty(str) || str.length() < 3) {
            return false;
        }
        for (int i = 0; i < str.length() - 2; i++) {
            int current = Integer.parseInt(str.substring(i, i + 1));
            int next = Integer.parseInt(str.substring(i + 1, i + 2));
            int nextTwo = Integer.parseInt(str.substring(i + 2, i + 3));

            // True as soon as any three consecutive digits are equal, e.g. "12333".
            if (current == next && next == nextTwo) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAlphanumericMixed(String str) {
        // 长度至少为6
        if (TextUtils.isEmpty(str) || str.length() < 6) {
            return false;
        }

        // 只能包含字母数字
        if (!str.matches("^[A-Za-z0-9]+$")) {
            return false;
        }

        // 不能为纯字母
        if (str.matches("^[A-Za-z]+$")) {
            return false;
        }

        // 不能为纯数字
        if (str.matches("^[0-9]+$")) {
            return false;
        }

        return true;
    }
    public static boolean isSixDigits(String str) {
        // Null input throws NullPointerException.
        return str.matches("^\\d{6}$");
    }
    /**
     * Copies into a new modifiable ArrayList in array order.
     */
    public static <T> List<T> toList(T[] a) {
        List<T> result = new ArrayList<>();
        for (T t : a) {
            result.add(t);
        }
        return result;
    }

    /**
     * 格式化金额（大于等于万、亿、万亿时带单位显示）
     *
     * @param value     金额
     * @param precision 小数位数
     * @param fixed     true：保留定义的精度位数；false：小于万时不保留小数
     */
    public static String[] formatAmount(double value, int precision, boolean fixed) {
        String[] result = new String[2];
        String unit = "";
        // Thresholds are inclusive and symmetric for negatives; e.g. 12345 becomes 1.2345 with 万,
        // and -150000000 becomes -1.5 with 亿.
        if (value >= 1000000000000.0 || value <= -1000000000000.0) {
            value = value / 1000000000000.0;
            unit = "万亿";
        } else if (value >= 100000000.0 || value <= -100000000.0) {
            value = value / 100000000.0;
            unit = "亿";
        } else if (value >= 10000.0 || value <= -10000.0) {
            value = value / 10000.0;
            unit = "万";
        } else if (!fixed) {// 不保留小数位数
            precision = 0;
        }
        result[0] = NumberFormatUtil.format(value, precision);
        result[1] = unit;
        return result;
    }

    public static String[] formatAmount(double value) {
        // Defaults to two decimals, with values below 万 shown as whole numbers.
        return formatAmount(value, 2, false);
    }
}
