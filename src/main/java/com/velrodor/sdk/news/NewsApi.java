/*
 * Static entry points for news requests: each method gets the NewsManager instance for the given
 * context and forwards its arguments unchanged, and results reach the caller only through the
 * supplied callback. requestStock reports through StockResultCallback, while the three other
 * methods report through NewsResultCallback.
 */
package com.velrodor.sdk.news;

import android.content.Context;

import com.velrodor.sdk.news.callback.NewsResultCallback;
import com.velrodor.sdk.news.callback.StockResultCallback;
import com.velrodor.sdk.news.manager.NewsManager;

/**
 * 消息主api类
 *
 */
public class NewsApi {

    /**
     * Forwards to fetchNewsIdList; the outcome arrives as a StockResult.
     */
    public static void requestStock(Context context, String requestId, int newsStockType, String code, int market, int version, String appVersion, StockResultCallback callback) {
        NewsManager.getInstance(context).fetchNewsIdList(requestId, newsStockType, code, market, version, appVersion, callback);
    }

    public static void requestNewsByIds(Context context, String requestId, int newsStockType, String[] newsIds, String appVersion, NewsResultCallback callback) {
        NewsManager.getInstance(context).fetchNewsList(requestId, newsStockType, newsIds, appVersion, callback);
    }

    public static void requestNewsList(Context context, String requestId, int page, String token, int size, int newsType, String appVersion, NewsResultCallback callback) {
        NewsManager.getInstance(context).fetchNewsListPage(requestId, page, token, size, newsType, appVersion, callback);
    }

    /**
     * intValue and stringValue pass straight through to fetchNewsListByKey, which takes no app
     * version argument.
     */
    public static void requestNewsBanner(Context context, String requestId, int intValue, String stringValue, NewsResultCallback callback) {
        NewsManager.getInstance(context).fetchNewsListByKey(requestId, intValue, stringValue, callback);
    }
}
