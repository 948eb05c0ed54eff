/*
 * Keeps "already explained" flags in the market database's config table and caches each in a
 * static Boolean, where null means not yet read. Each getter queries the database only on its
 * first call. Each setter saves first and changes the cache only if the save succeeds, so a failed
 * write leaves the old cached value in place.
 */
package com.zalronor.securities.market.storage;

import android.content.Context;

public final class ExplainFlags {

    public static boolean isXrxdExplained(final Context context) {
        if (xrxdExplained == null) {
            String value = MarketDbManager.getInstance(context).getConfig("is_xrxd");
            // A missing key counts as true; a stored value is true only if it is exactly "1".
            if (value == null) {
                //表里没有该关键词时，默认为true
                xrxdExplained = true;
            } else {
                xrxdExplained = "1".equals(value);
            }
        }
        return xrxdExplained;
    }

    public static void setXrxdExplained(final Context context, final boolean explained) {
        boolean result = MarketDbManager.getInstance(context).saveConfig("is_xrxd", explained ? "1" : "0");
        if (result) {
            xrxdExplained = explained;
        }
    }

    public static boolean isHkHqExplained(final Context context) {
        if (hkHqExplained == null) {
            // Unlike the xrxd flag, a missing key gives false, because "1".equals(null) is false.
            hkHqExplained = "1".equals(MarketDbManager.getInstance(context).getConfig("hk_stock_hq_explained"));
        }
        return hkHqExplained;
    }

    public static void setHkHqExplained(final Context context, final boolean explained) {
        boolean result = MarketDbManager.getInstance(context).saveConfig("hk_stock_hq_explained", explained ? "1" : "0");
        if (result) {
            hkHqExplained = explained;
        }
    }

    public static boolean isUsHqExplained(final Context context) {
        if (usHqExplained == null) {
            // Same rule as the HK flag: only a stored "1" reads as true, and a missing key reads
            // as false.
            usHqExplained = "1".equals(MarketDbManager.getInstance(context).getConfig("us_stock_hq_explained"));
        }
        return usHqExplained;
    }

    public static void setUsHqExplained(final Context context, final boolean explained) {
        boolean result = MarketDbManager.getInstance(context).saveConfig("us_stock_hq_explained", explained ? "1" : "0");
        if (result) {
            usHqExplained = explained;
        }
    }

    private static Boolean legacyFlag;
    private static Boolean legacyXrxdFlag;
    private static Boolean xrxdExplained;

    private static Boolean hkHqExplained;
    private static Boolean usHqExplained;
}
