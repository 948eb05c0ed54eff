/*
 * Gives the indicator chart code its own names for colours and sizes. Each one is a single
 * pass-through to TrendResources with the same Context. Several names share one source value, so
 * changing that value in TrendResources moves all of them together.
 */
package com.zalronor.securities.trade.stock.trend;

import android.content.Context;

/**
 * Colours and sizes of the indicator charts (KDJ, MACD, BOLL), read under these names; the
 * values are those of {@link TrendResources}.
 */
final class ChartStyle {

    /**
     * Holds only static lookups and is never instantiated.
     */
    private ChartStyle() {
    }

    /**
     * Same source as getGridLineColor.
     */
    static int getAxisLineColor(Context context) { return TrendResources.getAxisLineColor(context); }
    /**
     * getBaseMargin, getLabelGap and getTextMargin all return the trend text margin.
     */
    static int getBaseMargin(Context context) { return TrendResources.getTrendTextMargin(context); }
    static int getBaseTextColor(Context context) { return TrendResources.getBaseTextColor(context); }
    /**
     * Returns the same radius as getLegendCircleRadius.
     */
    static int getCircleRadius(Context context) { return TrendResources.getTitleIconRadius(context); }
    static int getDeaColor(Context context) { return TrendResources.getDeaColor(context); }
    static int getDiffColor(Context context) { return TrendResources.getDiffColor(context); }
    static int getMacdColor(Context context) { return TrendResources.getMacdColor(context); }
    /**
     * getMa1Color and getFirstLineColor return the same colour, as do the MA2 and second-line
     * getters and the MA3 and third-line getters.
     */
    static int getMa1Color(Context context) { return TrendResources.getMa1Color(context); }
    static int getMa2Color(Context context) { return TrendResources.getMa2Color(context); }
    static int getMa3Color(Context context) { return TrendResources.getMa3Color(context); }
    static int getFirstLineColor(Context context) { return TrendResources.getMa1Color(context); }
    static int getSecondLineColor(Context context) { return TrendResources.getMa2Color(context); }
    static int getThirdLineColor(Context context) { return TrendResources.getMa3Color(context); }
    static int getGridLineColor(Context context) { return TrendResources.getAxisLineColor(context); }
    /**
     * Item spacing, legend circle margin and legend spacing are all the title item margin.
     */
    static int getItemSpacing(Context context) { return TrendResources.getTitleItemMargin(context); }
    static int getLabelGap(Context context) { return TrendResources.getTrendTextMargin(context); }
    /**
     * The label, legend and title small text sizes are one value. getSmallLegendTextSize uses the
     * lesser title size instead.
     */
    static int getLabelTextSize(Context context) { return TrendResources.getTitleSmallTextSize(context); }
    static int getLegendCircleMargin(Context context) { return TrendResources.getTitleItemMargin(context); }
    static int getLegendCircleRadius(Context context) { return TrendResources.getTitleIconRadius(context); }
    static int getLegendSpacing(Context context) { return TrendResources.getTitleItemMargin(context); }
    static int getLegendTextSize(Context context) { return TrendResources.getTitleSmallTextSize(context); }
    static int getSmallLegendTextSize(Context context) { return TrendResources.getTitleLesserTextSize(context); }
    /**
     * Returns the axis text colour, while getTitleColor and getBaseTextColor return the base text
     * colour.
     */
    static int getTextColor(Context context) { return TrendResources.getAxisTextColor(context); }
    static int getTextMargin(Context context) { return TrendResources.getTrendTextMargin(context); }
    static int getTitleColor(Context context) { return TrendResources.getBaseTextColor(context); }
    static int getTitleSmallTextSize(Context context) { return TrendResources.getTitleSmallTextSize(context); }
    static int getTitleTextSize(Context context) { return TrendResources.getTitleTextSize(context); }
}
