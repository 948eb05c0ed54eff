package com.zalronor.securities.trade.stock.trend;

import android.content.Context;

/**
 * Colours and sizes of the volume chart, read under these names; the values are those of
 * {@link TrendResources}.
 */
final class TrendStyle {

    private TrendStyle() {
    }

    static int getGrayColor(Context context) { return TrendResources.getAxisTextColor(context); }
    static int getGridColor(Context context) { return TrendResources.getAxisLineColor(context); }
    static int getSmallTextSize(Context context) { return TrendResources.getTitleLesserTextSize(context); }
    static int getSpacing(Context context) { return TrendResources.getTitleItemMargin(context); }
    static int getTextColor(Context context) { return TrendResources.getBaseTextColor(context); }
    static int getTextSize(Context context) { return TrendResources.getTitleSmallTextSize(context); }
}
