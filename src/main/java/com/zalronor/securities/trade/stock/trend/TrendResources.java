/*
 * Loads the dimension and color values used by the trend renderers from Android resources on first
 * use and keeps each in a static int field, treating 0 as not loaded yet. Each getter before the
 * forwarding ones at the end follows one pattern: check its field, read through the given
 * Context's Resources if the field is 0, then store and return the value. The fields are static,
 * so once a value is set it is shared by every caller in the process, and later calls ignore the
 * Context they pass. The forwarding getters at the end share their target's cached value.
 */
package com.zalronor.securities.trade.stock.trend;

import android.content.Context;

import com.tfisec.hksecurities.R;

final class TrendResources {

    /**
     * Each field caches one resource value. Because 0 also means not loaded, a resource whose
     * pixel size or color really is 0 never sticks and is read again on every call.
     */
    private static int trendTextMargin;
    private static int baseTextColor;
    private static int titleIconRadius;
    private static int titleIconRadiusAlt;
    private static int titleItemMargin;
    private static int crossColor;
    private static int crossRectColor;
    private static int axisLineColor;
    private static int axisTextColor;
    private static int xAxisLineColor;
    private static int nowPriceLineColor;
    private static int avgPriceLineColor;
    private static int qkLineColor;
    private static int duoLineColor;
    private static int kongLineColor;
    private static int ma1Color;
    private static int ma2Color;
    private static int ma3Color;
    private static int ma4Color;
    private static int macdColor;
    private static int diffColor;
    private static int deaColor;
    private static int buyColor;
    private static int sellColor;
    private static int titleSmallTextSize;
    private static int titleSmallTextSizeAlt;
    private static int titleTextSize;
    private static int titleLesserTextSize;
    private static int starTextSize;
    private static int starTextSizeAlt;

    private static int buyButtonNormalColor;
    private static int buyButtonNormalColorAlt;

    /**
     * getDimensionPixelSize converts the dimension to whole pixels. getLegendRowGap and
     * getAxisMargin also return this value.
     */
    static int getTrendTextMargin(Context context) {
        if (trendTextMargin == 0) {
            trendTextMargin = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_base_text_margin);
        }
        return trendTextMargin;
    }

    /**
     * getColor returns a packed ARGB int, so fully transparent black, which is 0, would be fetched
     * again on every call.
     */
    static int getBaseTextColor(Context context) {
        if (baseTextColor == 0) {
            baseTextColor = context.getResources().getColor(R.color.market_stock_base_text_color);
        }
        return baseTextColor;
    }

    static int getTitleIconRadius(Context context) {
        if (titleIconRadius == 0) {
            titleIconRadius = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_icon_radius);
        }
        return titleIconRadius;
    }

    /**
     * Reads the same dimension as getTitleIconRadius but caches it in its own field, so the two
     * load separately.
     */
    static int getTitleIconRadiusAlt(Context context) {
        if (titleIconRadiusAlt == 0) {
            titleIconRadiusAlt = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_icon_radius);
        }
        return titleIconRadiusAlt;
    }

    /**
     * getLegendGap also returns this value.
     */
    static int getTitleItemMargin(Context context) {
        if (titleItemMargin == 0) {
            titleItemMargin = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_item_margin);
        }
        return titleItemMargin;
    }

    /**
     * getRectStrokeColor also returns this value.
     */
    static int getCrossColor(Context context) {
        if (crossColor == 0) {
            crossColor = context.getResources().getColor(R.color.market_stock_trend_cross_color);
        }
        return crossColor;
    }

    /**
     * getRectFillColor also returns this value.
     */
    static int getCrossRectColor(Context context) {
        if (crossRectColor == 0) {
            crossRectColor = context.getResources().getColor(R.color.market_stock_trend_cross_rect_color);
        }
        return crossRectColor;
    }

    /**
     * Both renderers draw their inner grid lines in this color.
     */
    static int getAxisLineColor(Context context) {
        if (axisLineColor == 0) {
            axisLineColor = context.getResources().getColor(R.color.market_stock_trend_axis_line_color);
        }
        return axisLineColor;
    }

    /**
     * getLatestLabelColor also returns this value.
     */
    static int getAxisTextColor(Context context) {
        if (axisTextColor == 0) {
            axisTextColor = context.getResources().getColor(R.color.market_stock_trend_axis_text_color);
        }
        return axisTextColor;
    }

    static int getXAxisLineColor(Context context) {
        if (xAxisLineColor == 0) {
            xAxisLineColor = context.getResources().getColor(R.color.market_stock_trend_xaxis_line_color);
        }
        return xAxisLineColor;
    }

    static int getNowPriceLineColor(Context context) {
        if (nowPriceLineColor == 0) {
            nowPriceLineColor = context.getResources().getColor(R.color.market_stock_now_price_line_color);
        }
        return nowPriceLineColor;
    }

    static int getAvgPriceLineColor(Context context) {
        if (avgPriceLineColor == 0) {
            avgPriceLineColor = context.getResources().getColor(R.color.market_stock_avg_price_line_color);
        }
        return avgPriceLineColor;
    }

    /**
     * The value is cached in kongLineColor.
     */
    static int getQkLineColor(Context context) {
        if (kongLineColor == 0) {
            kongLineColor = context.getResources().getColor(R.color.market_stock_qk_line_color);
        }
        return kongLineColor;
    }

    /**
     * Cached in ma1Color.
     */
    static int getDuoLineColor(Context context) {
        if (ma1Color == 0) {
            ma1Color = context.getResources().getColor(R.color.market_stock_duo_line_color);
        }
        return ma1Color;
    }

    /**
     * Cached in ma2Color.
     */
    static int getKongLineColor(Context context) {
        if (ma2Color == 0) {
            ma2Color = context.getResources().getColor(R.color.market_stock_kong_line_color);
        }
        return ma2Color;
    }

    /**
     * Cached in ma3Color. RsiView and VolumeView draw their first line and first legend circle in
     * this color.
     */
    static int getMa1Color(Context context) {
        if (ma3Color == 0) {
            ma3Color = context.getResources().getColor(R.color.market_stock_ma1_color);
        }
        return ma3Color;
    }

    /**
     * Cached in ma4Color. Both renderers use it for their second line.
     */
    static int getMa2Color(Context context) {
        if (ma4Color == 0) {
            ma4Color = context.getResources().getColor(R.color.market_stock_ma2_color);
        }
        return ma4Color;
    }

    /**
     * Cached in macdColor. RsiView's third line uses it.
     */
    static int getMa3Color(Context context) {
        if (macdColor == 0) {
            macdColor = context.getResources().getColor(R.color.market_stock_ma3_color);
        }
        return macdColor;
    }

    /**
     * Cached in diffColor.
     */
    static int getMa4Color(Context context) {
        if (diffColor == 0) {
            diffColor = context.getResources().getColor(R.color.market_stock_ma4_color);
        }
        return diffColor;
    }

    /**
     * Cached in deaColor.
     */
    static int getMacdColor(Context context) {
        if (deaColor == 0) {
            deaColor = context.getResources().getColor(R.color.market_stock_macd_color);
        }
        return deaColor;
    }

    /**
     * Cached in buyColor.
     */
    static int getDiffColor(Context context) {
        if (buyColor == 0) {
            buyColor = context.getResources().getColor(R.color.market_stock_diff_color);
        }
        return buyColor;
    }

    /**
     * Cached in sellColor.
     */
    static int getDeaColor(Context context) {
        if (sellColor == 0) {
            sellColor = context.getResources().getColor(R.color.market_stock_dea_color);
        }
        return sellColor;
    }

    /**
     * Returns a color value, cached in the field titleSmallTextSize.
     */
    static int getBuyColor(Context context) {
        if (titleSmallTextSize == 0) {
            titleSmallTextSize = context.getResources().getColor(R.color.market_stock_buy_color);
        }
        return titleSmallTextSize;
    }

    /**
     * Returns a color value, cached in titleTextSize.
     */
    static int getSellColor(Context context) {
        if (titleTextSize == 0) {
            titleTextSize = context.getResources().getColor(R.color.market_stock_sell_color);
        }
        return titleTextSize;
    }

    /**
     * Cached in titleSmallTextSizeAlt, and getSmallTextSize forwards here. Both renderers use it
     * for their top label and axis labels.
     */
    static int getTitleSmallTextSize(Context context) {
        if (titleSmallTextSizeAlt == 0) {
            titleSmallTextSizeAlt = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_small_text_size);
        }
        return titleSmallTextSizeAlt;
    }
    /**
     * Cached in titleLesserTextSize. Both renderers use it for the legend text.
     */
    static int getTitleTextSize(Context context) {
        if (titleLesserTextSize == 0) {
            titleLesserTextSize = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_text_size);
        }
        return titleLesserTextSize;
    }

    /**
     * Reads the same dimension as getTitleSmallTextSize but caches it separately, in starTextSize.
     */
    static int getTitleSmallTextSizeAlt(Context context) {
        if (starTextSize == 0) {
            starTextSize = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_small_text_size);
        }
        return starTextSize;
    }

    /**
     * Returns a pixel size, cached in buyButtonNormalColor.
     */
    static int getTitleLesserTextSize(Context context) {
        if (buyButtonNormalColor == 0) {
            buyButtonNormalColor = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_lesser_text_size);
        }
        return buyButtonNormalColor;
    }

    /**
     * Cached in starTextSizeAlt.
     */
    static int getStarTextSize(Context context) {
        if (starTextSizeAlt == 0) {
            starTextSizeAlt = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_star_text_size);
        }
        return starTextSizeAlt;
    }

    /**
     * Cached in buyButtonNormalColorAlt. Both renderers use it as the color of their top label.
     */
    static int getBuyButtonNormalColor(Context context) {
        if (buyButtonNormalColorAlt == 0) {
            buyButtonNormalColorAlt = context.getResources().getColor(R.color.buy_button_normal_color);
        }
        return buyButtonNormalColorAlt;
    }

    // Names the renderers read; the values are the ones above.
    static int getLegendGap(Context context) {
        // Forwarding keeps a single cache per resource, so getLegendGap and getTitleItemMargin
        // always return the same value.
        return getTitleItemMargin(context);
    }

    static int getLegendIndent(Context context) {
        return getTitleIconRadius(context);
    }

    static int getLegendRowGap(Context context) {
        // getLegendRowGap and getAxisMargin both return the trend text margin, so changing that
        // one resource moves both.
        return getTrendTextMargin(context);
    }

    static int getAxisMargin(Context context) {
        return getTrendTextMargin(context);
    }

    static int getSmallTextSize(Context context) {
        return getTitleSmallTextSize(context);
    }

    /**
     * Returns the axis text color and shares its cache with getAxisTextColor.
     */
    static int getLatestLabelColor(Context context) {
        return getAxisTextColor(context);
    }

    /**
     * The fill and stroke colors come from the cross rectangle color and the cross color.
     */
    static int getRectFillColor(Context context) {
        return getCrossRectColor(context);
    }

    static int getRectStrokeColor(Context context) {
        return getCrossColor(context);
    }
}
