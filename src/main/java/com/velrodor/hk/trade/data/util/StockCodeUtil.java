package com.velrodor.hk.trade.data.util;

/**
 * Stock code form used as the key of the stock_basic answers.
 */
public class StockCodeUtil {

    /**
     * HK codes are numeric and keyed with five digits ("700" becomes "00700"); other codes are
     * only trimmed.
     */
    public static String formatCode(String code) {
        if (code == null) {
            return "";
        }
        String c = code.trim();
        if (c.length() > 0 && c.length() < 5 && c.matches("\\d+")) {
            c = "00000".substring(c.length()) + c;
        }
        return c;
    }
}
