/*
 * String helpers for lowercase hex encoding of bytes and case-insensitive prefix tests.
 */
package com.velrodor.taf.util;

/**
 * 字符工具类。
 *
 */
public class StringUtil {
    /**
     * 将字节数据转换为16进制的字符串。
     *
     * @param bytes
     *         字节数据
     *
     * @return 字节数据对应的16进制字符串
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; ++i) {
            // Each byte is masked to 0 to 255 and padded to two digits, so 0x0A gives "0a" and
            // 0xFF gives "ff"; Long.toString uses lowercase hex letters.
            if ((bytes[i] & 0xFF) < 16) {
                sb.append("0");
            }
            sb.append(Long.toString(bytes[i] & 0xFF, 16));
        }
        return sb.toString();
    }

    /**
     * 测试某个字符串，是否以某个字符串打头（忽略大小写）。
     *
     * @param text
     *         需要测试的字符串
     * @param prefix
     *         前字符串
     *
     * @return true为以前字符串打头，false为未能以前字符串打头
     */
    public static boolean startsWithIgnoreCase(String text, String prefix) {
        if (text == null || prefix == null) {
            // Two nulls count as a match; exactly one null does not.
            return text == null && prefix == null;
        }
        // A longer prefix can never match.
        if (prefix.length() > text.length()) {
            return false;
        }
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }
}
