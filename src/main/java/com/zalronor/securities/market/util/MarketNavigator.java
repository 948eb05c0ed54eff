/*
 * Starts the market module's screens by building explicit Intents with extras and calling
 * startActivity on the given Context. Stock screens work differently: the quote list travels
 * through the static stockList field, which openStockList overwrites just before starting
 * MarketStockActivity. Only the list from the most recent call is visible there, and the Intent
 * carries just the starting position under "default". The extra key strings must match what each
 * target activity reads.
 */
package com.zalronor.securities.market.util;

import android.content.Context;
import android.content.Intent;

import com.zalronor.securities.market.activity.MarketAHRiseFallActivity;
import com.zalronor.securities.market.activity.MarketBlockActivity;
import com.zalronor.securities.market.activity.MarketRiseFallActivity;
import com.zalronor.securities.market.activity.MarketRiseFallViewPagerActivity;
import com.zalronor.securities.market.activity.MarketSearchActivity;
import com.zalronor.securities.market.activity.MarketThousandActivity;
import com.zalronor.securities.market.stock.MarketStockActivity;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;

/**
 * 行情模块页面跳转
 *
 */
public final class MarketNavigator {

    // 个股行情列表通过静态缓存传递给个股页面
    public static ArrayList<StockQuote> stockList;

    /**
     * Returns the list stored by the latest openStockList call, or null if none has run yet. It is
     * the same list object the caller passed, not a copy.
     */
    public static ArrayList<StockQuote> getStockList() {
        return stockList;
    }

    /**
     * 打开个股行情
     *
     * @param context Context对象
     * @param stock   个股
     */
    public static void openStock(Context context, StockQuote stock) {
        if (stock == null) {
            return;
        }
        // A single stock is wrapped in a one-element list so the stock screen gets the same list
        // form, with position 0.
        ArrayList<StockQuote> stockList = new ArrayList<>(1);
        stockList.add(stock);
        openStockList(context, stockList, 0);
    }

    /**
     * 打开个股行情列表
     *
     * @param context Context对象
     * @param list    个股列表
     * @param def     默认个股位置
     */
    public static void openStockList(Context context, ArrayList<StockQuote> list, int def) {
        // Null or empty input starts nothing and leaves the previous stockList in place.
        if (list == null || list.isEmpty()) {
            return;
        }
        MarketNavigator.stockList = list;
        Intent intent = new Intent(context, MarketStockActivity.class);
        intent.putExtra("default", def);
        context.startActivity(intent);
    }

    public static void openRiseFall(Context context, boolean type, int business, String title) {
        Intent intent = new Intent(context, MarketRiseFallActivity.class);
        intent.putExtra("type", type);
        // business is added only when positive and title only when non-null; otherwise the
        // activity finds those extras absent rather than 0 or null.
        if (business > 0) {
            intent.putExtra("business", business);
        }
        if (title != null) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    public static void openAhRiseFall(Context context, String title) {
        Intent intent = new Intent(context, MarketAHRiseFallActivity.class);
        if (title != null) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    public static void openRiseFallPager(Context context, int marketType, int displayIndex) {
        // Same as the scrollable variant, with the "Scrollable" extra set to false.
        openRiseFallPagerScrollable(context, marketType, displayIndex, false);
    }

    public static void openRiseFallPagerScrollable(Context context, int marketType, int displayIndex, boolean scrollable) {
        Intent intent = new Intent(context, MarketRiseFallViewPagerActivity.class);
        intent.putExtra("type", marketType);
        intent.putExtra("display_index", displayIndex);
        intent.putExtra("Scrollable", scrollable);
        context.startActivity(intent);
    }

    /**
     * 打开行业大盘
     *
     * @param context Context对象
     * @param type    大盘类型
     */
    public static void openBlock(Context context, int type) {
        Intent intent = new Intent(context, MarketBlockActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void openSearch(Context context) {
        Intent intent = new Intent(context, MarketSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开千档盘口
     *
     * @param context Context对象
     * @param stock   个股
     */
    public static void openThousand(Context context, StockQuote stock) {
        if (stock == null) {
            return;
        }
        Intent intent = new Intent(context, MarketThousandActivity.class);
        // putExtra takes the StockQuote object itself, which requires it to be Parcelable or
        // Serializable. A null stock opens nothing.
        intent.putExtra("data", stock);
        context.startActivity(intent);
    }

}
