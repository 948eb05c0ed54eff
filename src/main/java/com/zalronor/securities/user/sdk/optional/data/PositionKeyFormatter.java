/*
 * Builds a four-segment key string: each input is forced to a fixed width by padToLength, the
 * segments are joined with '|', and a trailing '0' in the last segment becomes 'x'. Example:
 * format("1", "2", "abc", "120") gives "01|02|000abc|00000000000012x".
 */
package com.zalronor.securities.user.sdk.optional.data;

/**
 * 将四个字段分别处理为固定长度 2、2、6、15（不足左边补零，过长截去左边多余部分），
 * 以"|"连接；最后一段末位为"0"时替换为"x"。
 */
public class PositionKeyFormatter {

    /**
     * 格式化
     */
    public static String format(String marketStr, String typeNumberStr, String summaryStr, String initPositionStr) {
        StringBuilder formatStr = new StringBuilder();

        marketStr = padToLength(marketStr, 2);
        formatStr.append(marketStr).append("|");

        typeNumberStr = padToLength(typeNumberStr, 2);
        formatStr.append(typeNumberStr).append("|");

        summaryStr = padToLength(summaryStr, 6);
        formatStr.append(summaryStr).append("|");

        initPositionStr = padToLength(initPositionStr, 15);
        // The check runs on the padded value, so a null or empty last input becomes fifteen zeros
        // and ends in 'x'.
        if (initPositionStr.endsWith("0")) {
            formatStr.append(initPositionStr, 0, initPositionStr.length() - 1).append("x");
        } else {
            formatStr.append(initPositionStr);
        }
        return formatStr.toString();
    }

    /**
     * 左边补零；过长时截去左边多余部分。null 视为空串
     */
    private static String padToLength(String keyStr, int length) {
        if (keyStr == null) {
            keyStr = "";
        }

        int lengthDvalue = length - keyStr.length();
        if (lengthDvalue > 0) {
            StringBuilder strBuffering = new StringBuilder();
            for (int index = 0; index < lengthDvalue; index++) {
                strBuffering.append("0");
            }
            strBuffering.append(keyStr);

            keyStr = strBuffering.toString();
        } else if (lengthDvalue < 0) {
            // Example: "1234567" with length 6 gives a difference of -1, so substring(1) keeps
            // "234567".
            keyStr = keyStr.substring(-lengthDvalue);
        }
        return keyStr;
    }
}
