/*
 * Static entry points that need only a Context. Push settings go to
 * DataManager.updatePushSettings. Each request method maps to a fixed request type (2, 4, 5, 6, 9,
 * 12, 13, 17, 20, 21, 24, 27 or 29) and queues it with DataManager.enqueueRequest. The lookup
 * methods read from CacheManager, StockSearch and DebugAddressStore. Unlike QuoteClient, this
 * class keeps no per-instance state and has no cancel method.
 */
package com.velrodor.sdk.quote;

import android.content.Context;

import com.velrodor.sdk.address.DebugAddressStore;
import com.velrodor.sdk.request.DataManager;
import com.velrodor.sdk.request.StockSearch;
import com.velrodor.sdk.market.db.CacheManager;

import java.util.List;

public final class QuoteFacade {

    public static void initSdk(Context context, String appId, String appKey, String deviceId, boolean enablePush) {
        // Credentials, device id and the push switch are passed to DataManager unchanged.
        DataManager.updatePushSettings(context, appId, appKey, deviceId, enablePush);
    }

    public static void initSdkDefault(Context context) {
        // Same call as initSdk, but with null app id, key and device id and with push disabled.
        DataManager.updatePushSettings(context, null, null, null, false);
    }

    public static void requestMarketStatus(Context context, int reqId, QuoteCallback callback) {
        // reqId becomes the QueryParams type with a null symbol and is added only when it is 0 or
        // more, so a negative reqId queues type 2 with an empty instrument list.
        QueryParams params = new QueryParams(reqId, null);
        DataManager.enqueueRequest(context, 2, params, callback);
    }

    public static void requestType2Stock(Context context, QueryParams params, QuoteCallback callback) {
        // The caller's QueryParams is passed on as it is, so instruments, counts and sort values
        // must be set before calling.
        DataManager.enqueueRequest(context, 4, params, callback);
    }

    public static void requestBlock2Stock(Context context, QueryParams params, QuoteCallback callback) {
        DataManager.enqueueRequest(context, 5, params, callback);
    }

    public static void requestStockHq(Context context, QueryParams params, QuoteCallback callback) {
        DataManager.enqueueRequest(context, 6, params, callback);
    }

    public static void requestStockRtMinuteData(Context context, QueryParams params, QuoteCallback callback) {
        DataManager.enqueueRequest(context, 9, params, callback);
    }

    public static void requestStockKLineData(Context context, QueryParams params, QuoteCallback callback) {
        DataManager.enqueueRequest(context, 12, params, callback);
    }

    public static void requestStockMoneyFlow(Context context, QueryParams params, QuoteCallback callback) {
        DataManager.enqueueRequest(context, 13, params, callback);
    }

    public static void requestDxjlByDate(Context context, QueryParams params, QuoteCallback callback) {
        DataManager.enqueueRequest(context, 17, params, callback);
    }

    public static void requestStockBrokerQueue(Context context, QueryParams params, QuoteCallback callback) {
        DataManager.enqueueRequest(context, 20, params, callback);
    }

    public static void requestAHStockList(Context context, QueryParams params, QuoteCallback callback) {
        DataManager.enqueueRequest(context, 21, params, callback);
    }

    public static void requestRelatedAHStock(Context context, QueryParams params, QuoteCallback callback) {
        DataManager.enqueueRequest(context, 24, params, callback);
    }

    public static void requestHKWarrant(Context context, QueryParams params, QuoteCallback callback) {
        DataManager.enqueueRequest(context, 27, params, callback);
    }

    public static void requestWarrantRelatedStock(Context context, QueryParams params, QuoteCallback callback) {
        DataManager.enqueueRequest(context, 29, params, callback);
    }

    @Deprecated
    public static short[][] loadTable(int tableType) {
        // Passes a null context, an empty string and 0 to DataManager.getQuoteUnits; only
        // tableType varies between calls.
        return DataManager.getQuoteUnits(null, tableType, "", 0);
    }

    public static int getStatus(Context context, int code, String market) {
        // Returns whatever the CacheManager singleton for this context reports for the code and
        // market.
        return CacheManager.getInstance(context).getStatus(code, market);
    }

    public static StockQuote getStock(Context context, int code, String symbol) {
        return StockSearch.findByCode(context, code, symbol);
    }

    public static StockQuote getStockByCode(Context context, String symbol) {
        return getStock(context, -1, symbol);
    }

    public static List<StockQuote> getStocks(Context context, String symbols,
                                              boolean detail, String type) {
        // symbols, detail and type go to StockSearch.searchStocks unchanged, and its list is
        // returned as it is.
        return StockSearch.searchStocks(context, symbols, detail, type);
    }

    public static boolean saveDebugAddress(Context context, String address) {
        // Returns DebugAddressStore's boolean result unchanged.
        return DebugAddressStore.saveDebugAddress(context, address, 0);
    }

    /**
     * Reads with the same 0 argument that saveDebugAddress writes with.
     */
    public static String getConfig(Context context) {
        return DebugAddressStore.debugAddressString(context, 0);
    }

}
