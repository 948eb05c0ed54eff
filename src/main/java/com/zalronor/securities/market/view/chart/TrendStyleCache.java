/*
 * Caches the colors and pixel sizes used to draw trend charts, in static fields loaded from
 * resources on first request. Each getter checks its field for zero and, if it is zero, reads the
 * resource through the given Context; afterward it returns the stored value. Values therefore stay
 * fixed for the life of the process, whatever Context later calls pass.
 */
package com.zalronor.securities.market.view.chart;

import android.content.Context;

import com.tfisec.hksecurities.R;

/**
 * 走势指标样式
 *
 */
final class TrendStyleCache {

    /**
     * Zero in any field means not yet loaded. A resource whose value is zero, such as a fully
     * transparent color or a zero size, is read again on every call.
     */
    private static int baseTextMargin;
    private static int baseTextColor;

    /**
     * Title sizes held as pixel values from getDimensionPixelSize. Fetching one of them does not
     * load the others.
     */
    private static int titleIconRadius;
    private static int titleIconMargin;
    private static int titleItemMargin;

    private static int crossColor;

    private static int crossRectColor;

    /**
     * Axis and price-line colors. Each is read once and then shared by every caller of this cache.
     */
    private static int axisLineColor;
    private static int yAxisLineColor;
    private static int axisTextColor;
    private static int nowPriceLineColor;
    private static int avgPriceLineColor;

    /**
     * Indicator line colors, one field per resource, each with the same zero-check load.
     */
    private static int qkLineColor;
    private static int duoLineColor;
    private static int kongLineColor;
    private static int ma1Color;
    private static int ma2Color;
    private static int ma3Color;
    private static int newMa4Color;
    private static int macdColor;
    private static int diffColor;
    private static int deaColor;
    private static int buyColor;
    private static int sellColor;

    /**
     * Text sizes are stored in pixels, converted and rounded by getDimensionPixelSize, rather than
     * in sp or dp.
     */
    private static int axisTextSize;
    private static int titleTextSize;
    private static int titleSmallTextSize;
    private static int starTextSize;

    /**
     * The first Context passed decides the value. Once the field is non-zero, later calls ignore
     * their Context, so resource changes after a configuration or theme switch do not show up
     * here.
     */
    static int getBaseTextMargin(Context context) {
        // The check and the store are plain static accesses with no locking.
        if (baseTextMargin == 0) {
            baseTextMargin = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_base_text_margin);
        }
        return baseTextMargin;
    }

    /**
     * Colors come back as packed ARGB ints. A color resource that resolves to 0x00000000 is never
     * held by the cache and is fetched on each call.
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

    static int getTitleIconMargin(Context context) {
        if (titleIconMargin == 0) {
            titleIconMargin = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_icon_margin);
        }
        return titleIconMargin;
    }

    static int getTitleItemMargin(Context context) {
        if (titleItemMargin == 0) {
            titleItemMargin = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_item_margin);
        }
        return titleItemMargin;
    }

    static int getCrossColor(Context context) {
        if (crossColor == 0) {
            crossColor = context.getResources().getColor(R.color.market_stock_trend_cross_color);
        }
        return crossColor;
    }

    static int getCrossRectColor(Context context) {
        if (crossRectColor == 0) {
            crossRectColor = context.getResources().getColor(R.color.market_stock_trend_cross_rect_color);
        }
        return crossRectColor;
    }

    static int getAxisLineColor(Context context) {
        if (axisLineColor == 0) {
            axisLineColor = context.getResources().getColor(R.color.market_stock_trend_axis_line_color);
        }
        return axisLineColor;
    }

    static int getYAxisLineColor(Context context) {
        if (yAxisLineColor == 0) {
            yAxisLineColor = context.getResources().getColor(R.color.market_stock_trend_yaxis_line_color);
        }
        return yAxisLineColor;
    }

    static int getAxisTextColor(Context context) {
        if (axisTextColor == 0) {
            axisTextColor = context.getResources().getColor(R.color.market_stock_trend_axis_text_color);
        }
        return axisTextColor;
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

    static int getQkLineColor(Context context) {
        if (qkLineColor == 0) {
            qkLineColor = context.getResources().getColor(R.color.market_stock_qk_line_color);
        }
        return qkLineColor;
    }

    static int getDuoLineColor(Context context) {
        if (duoLineColor == 0) {
            duoLineColor = context.getResources().getColor(R.color.market_stock_duo_line_color);
        }
        return duoLineColor;
    }

    static int getKongLineColor(Context context) {
        if (kongLineColor == 0) {
            kongLineColor = context.getResources().getColor(R.color.market_stock_kong_line_color);
        }
        return kongLineColor;
    }

    static int getMa1Color(Context context) {
        if (ma1Color == 0) {
            ma1Color = context.getResources().getColor(R.color.market_stock_ma1_color);
        }
        return ma1Color;
    }

    static int getMa2Color(Context context) {
        if (ma2Color == 0) {
            ma2Color = context.getResources().getColor(R.color.market_stock_ma2_color);
        }
        return ma2Color;
    }

    static int getMa3Color(Context context) {
        if (ma3Color == 0) {
            ma3Color = context.getResources().getColor(R.color.market_stock_ma3_color);
        }
        return ma3Color;
    }

    static int getNewMa4Color(Context context) {
        if (newMa4Color == 0) {
            newMa4Color = context.getResources().getColor(R.color.market_stock_new_ma4_color);
        }
        return newMa4Color;
    }

    /**
     * The three oscillator colors are separate resources, each loaded only when its own getter is
     * first called.
     */
    static int getMacdColor(Context context) {
        if (macdColor == 0) {
            macdColor = context.getResources().getColor(R.color.market_stock_macd_color);
        }
        return macdColor;
    }

    static int getDiffColor(Context context) {
        if (diffColor == 0) {
            diffColor = context.getResources().getColor(R.color.market_stock_diff_color);
        }
        return diffColor;
    }

    static int getDeaColor(Context context) {
        if (deaColor == 0) {
            deaColor = context.getResources().getColor(R.color.market_stock_dea_color);
        }
        return deaColor;
    }

    static int getBuyColor(Context context) {
        if (buyColor == 0) {
            buyColor = context.getResources().getColor(R.color.market_stock_buy_color);
        }
        return buyColor;
    }

    static int getSellColor(Context context) {
        if (sellColor == 0) {
            sellColor = context.getResources().getColor(R.color.market_stock_sell_color);
        }
        return sellColor;
    }

    /**
     * Returns the rounded integer pixel size, so callers that need a float text size get a
     * whole-pixel value.
     */
    static int getAxisTextSize(Context context) {
        if (axisTextSize == 0) {
            axisTextSize = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_axis_text_size);
        }
        return axisTextSize;
    }

    static int getTitleTextSize(Context context) {
        if (titleTextSize == 0) {
            titleTextSize = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_text_size);
        }
        return titleTextSize;
    }

    static int getTitleSmallTextSize(Context context) {
        if (titleSmallTextSize == 0) {
            titleSmallTextSize = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_small_text_size);
        }
        return titleSmallTextSize;
    }

    static int getStarTextSize(Context context) {
        if (starTextSize == 0) {
            starTextSize = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_star_text_size);
        }
        return starTextSize;
    }

}
