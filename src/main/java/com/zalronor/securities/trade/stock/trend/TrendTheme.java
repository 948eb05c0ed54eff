/*
 * Maps the colour and size names used by the minute and K-line charts onto TrendResources. Each
 * getter passes the Context straight through and keeps nothing of its own.
 */
package com.zalronor.securities.trade.stock.trend;

import android.content.Context;

/**
 * Colours and sizes of the minute and K-line chart, read under these names; the values are those
 * of {@link TrendResources} (buy = rise colour, sell = fall colour).
 */
final class TrendTheme {

    /**
     * Holds only static lookups and is never instantiated.
     */
    private TrendTheme() {
    }

    static int getAvgPriceColor(Context context) { return TrendResources.getAvgPriceLineColor(context); }
    static int getDuoColor(Context context) { return TrendResources.getDuoLineColor(context); }
    static int getKongColor(Context context) { return TrendResources.getKongLineColor(context); }
    static int getQkColor(Context context) { return TrendResources.getQkLineColor(context); }
    static int getNowPriceColor(Context context) { return TrendResources.getNowPriceLineColor(context); }
    /**
     * Red reads the buy colour and green reads the sell colour, so the rise and fall colours are
     * set in TrendResources, not here.
     */
    static int getRedColor(Context context) { return TrendResources.getBuyColor(context); }
    static int getGreenColor(Context context) { return TrendResources.getSellColor(context); }
    /**
     * The general grid uses the axis line colour, while horizontal grid lines take the separate
     * X-axis line colour.
     */
    static int getGridColor(Context context) { return TrendResources.getAxisLineColor(context); }
    static int getHorizontalGridColor(Context context) { return TrendResources.getXAxisLineColor(context); }
    static int getItemGap(Context context) { return TrendResources.getTitleItemMargin(context); }
    static int getLabelGap(Context context) { return TrendResources.getTrendTextMargin(context); }
    static int getLabelTextColor(Context context) { return TrendResources.getAxisTextColor(context); }
    static int getTitleSmallTextSize(Context context) { return TrendResources.getTitleSmallTextSize(context); }
    static int getTitleTextSize(Context context) { return TrendResources.getTitleTextSize(context); }
}
