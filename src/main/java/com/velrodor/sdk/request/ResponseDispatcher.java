/*
 * Turns a finished network Result into a QuoteResponse and hands it to the request's callback on
 * the main thread. dispatch picks a HqResponseParser method by request.type and casts result.data
 * to the type that parser expects. Most types post the parsed response at once; some first issue a
 * follow-up request through DataManager and RequestFactory. These follow-ups fetch missing stock
 * data (request type 3), load stock info for a market (type 52) so it can be attached to each
 * quote, or fetch earlier minute data (type 10) to prepend it. In those cases the original
 * callback is posted from inside the follow-up's callback.
 */
package com.velrodor.sdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrodor.sdk.index.convert.ConvertUtil;
import com.velrodor.sdk.index.convert.LogUtil;
import com.velrodor.sdk.index.convert.ProtocolDataConverter;
import com.velrodor.sdk.index.convert.SortUtils;
import com.velrodor.sdk.quote.model.DetailInfo;
import com.velrodor.sdk.quote.model.ExtraInfo;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.taf.protocol.HQExtend.CYQApi;
import com.velrodor.taf.protocol.HQExtend.LatestDataApi;
import com.velrodor.taf.protocol.HQSys.HQSysAgent;
import com.velrodor.taf.protocol.HQSys.HQSysRequestFactory;
import com.velrodor.taf.protocol.HQSys.HqSnapApi;
import com.velrodor.taf.protocol.HQSys.StockFactorApi;
import com.velrodor.taf.protocol.HQSys.StockResponses;
import com.velrodor.taf.protocol.IndicatorSys.IndexRequestFactory;
import com.velrodor.taf.request.Result;

import java.util.List;
import java.util.Map;

final class ResponseDispatcher {
    /**
     * Bound to the main looper, so every callback runs on the UI thread whichever thread calls
     * dispatch.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * result.data must match the class expected for request.type; a mismatch surfaces here as a
     * ClassCastException, not as a failure callback. Types 4, 5, 6, 14, 26 and 28 go through
     * deliverResult, 44 through the same check with sorting, 53 through the stock-info step and 9
     * through paging. The remaining known types post directly.
     */
    static void dispatch(Context context, NetRequest request, Result result) {
        if (request.type == 2) {
            postCallback(HqResponseParser.parseMarketStatus(context, request, (StockResponses.MarketStatus) result.data), request.callback);
            return;
        }
        if (request.type == 3) {
            postCallback(HqResponseParser.parseStockBaseInfo(context, request, (StockResponses.StockBaseInfo) result.data), request.callback);
            return;
        }
        if (request.type == 4) {
            deliverResult(context, HqResponseParser.parseType2Stock(context, request, (StockResponses.Type2Stock) result.data), request);
            return;
        }
        if (request.type == 5) {
            deliverResult(context, HqResponseParser.parseBlock2Stock(context, request, (StockResponses.Block2Stock) result.data), request);
            return;
        }
        if (request.type == 23) {
            postCallback(HqResponseParser.parseStock2Block(context, request, (StockResponses.Stock2Block) result.data), request.callback);
            return;
        }
        if (request.type == 6) {
            deliverResult(context, HqResponseParser.parseStockHq(context, request, (StockResponses.StockHq) result.data), request);
            return;
        }
        if (request.type == 7) {
            postCallback(HqResponseParser.parseStockTickData(context, request, (StockResponses.StockTickData) result.data), request.callback);
            return;
        }
        if (request.type == 8) {
            postCallback(HqResponseParser.parseStockTransData(context, request, (StockResponses.StockTransData) result.data), request.callback);
            return;
        }
        if (request.type == 9) {
            QuoteResponse response = HqResponseParser.parseStockRtMinuteData(context, request, (StockResponses.StockRtMinuteData) result.data);
            // With a count above 1, the response is completed by a follow-up request for the
            // remaining count before delivery. A count of 1 or less posts it as is.
            if (request.params.getCount() > 1) {
                deliverPaged(context, response, request);
            } else {
                postCallback(response, request.callback);
            }
            return;
        }
        if (request.type == 10) {
            postCallback(HqResponseParser.parseStockHisMinuteData(context, request, (StockResponses.StockHisMinuteData) result.data), request.callback);
            return;
        }
        if (request.type == 11) {
            postCallback(HqResponseParser.parseStockDateMinuteData(context, request, (StockResponses.StockDateMinuteData) result.data), request.callback);
            return;
        }
        if (request.type == 12) {
            postCallback(HqResponseParser.parseStockKLineData(context, request, (StockResponses.StockKLineData) result.data), request.callback);
            return;
        }
        if (request.type == 13) {
            postCallback(HqResponseParser.parseStockMoneyFlow(context, request, (StockResponses.StockHq) result.data), request.callback);
            return;
        }
        if (request.type == 14) {
            deliverResult(context, HqResponseParser.parseStockMoneyRank(context, request, (StockResponses.StockMoneyRank) result.data), request);
            return;
        }
        if (request.type == 15) {
            postCallback(HqResponseParser.parseStockOrderQueue(context, request, (StockResponses.StockOrderQueue) result.data), request.callback);
            return;
        }
        if (request.type == 16) {
            postCallback(HqResponseParser.parseStockPriceOrder(context, request, (StockResponses.StockPriceOrder) result.data), request.callback);
            return;
        }
        if (request.type == 17) {
            postCallback(HqResponseParser.parseDxjlByDate(context, request, (HQSysRequestFactory.DxjlByDateResult) result.data), request.callback);
            return;
        }
        if (request.type == 18) {
            postCallback(HqResponseParser.parseStockDDE(context, request, (StockResponses.StockDDE) result.data), request.callback);
            return;
        }
        if (request.type == 19) {
            postCallback(HqResponseParser.parseIndexByInterval(context, request, (HQSysRequestFactory.IndexByIntervalResult) result.data), request.callback);
            return;
        }
        if (request.type == 22) {
            postCallback(HqResponseParser.parseIndexByDate(context, request, (HQSysRequestFactory.IndexByDateResult) result.data), request.callback);
            return;
        }
        if (request.type == 20) {
            postCallback(HqResponseParser.parseStockBrokerQueue(context, request, (HQSysAgent.StockBrokerQueueResponse) result.data), request.callback);
            return;
        }
        if (request.type == 21) {
            postCallback(HqResponseParser.parseAHStockList(context, request, (StockResponses.AHStockList) result.data), request.callback);
            return;
        }
        if (request.type == 24) {
            postCallback(HqResponseParser.parseRelatedAHStock(context, request, (StockResponses.RelatedAHStock) result.data), request.callback);
            return;
        }
        if (request.type == 26) {
            deliverResult(context, HqResponseParser.parseOptStock(context, request, (StockResponses.OptStock) result.data), request);
            return;
        }
        if (request.type == 27) {
            postCallback(HqResponseParser.parseHKWarrant(context, request, (StockResponses.HKWarrant) result.data), request.callback);
            return;
        }
        if (request.type == 28) {
            deliverResult(context, HqResponseParser.parseStockMoneyRankTop(context, request, (StockResponses.StockMoneyRankTop) result.data), request);
            return;
        }
        if (request.type == 29) {
            postCallback(HqResponseParser.parseWarrantRelatedStock(context, request, (StockResponses.WarrantRelatedStock) result.data), request.callback);
            return;
        }
        if (request.type == 32) {
            postCallback(HqResponseParser.parseStockFactor(context, request, (StockFactorApi.StockFactorResult) result.data), request.callback);
            return;
        }
        if (request.type == 41) {
            postCallback(HqResponseParser.parseStkPoolStatis(context, request, (HQSysRequestFactory.StkPoolStatisResult) result.data), request.callback);
            return;
        }
        if (request.type == 42) {
            postCallback(HqResponseParser.parseLeadBlock(context, request, (HQSysRequestFactory.LeadBlockResult) result.data), request.callback);
            return;
        }
        if (request.type == 43) {
            postCallback(HqResponseParser.parseBlockChanges(context, request, (HQSysRequestFactory.BlockChangesResult) result.data), request.callback);
            return;
        }
        if (request.type == 44) {
            // This is the only type that asks for the quote list to be sorted after the
            // missing-data check.
            deliverWithStockCheck(context, HqResponseParser.parseCustomType2Stock(context, request, (StockResponses.CustomType2Stock) result.data), request, true);
        } else if (request.type == 45) {
            postCallback(HqResponseParser.parseDDERankData(context, request, (StockResponses.DDERankData) result.data), request.callback);
        } else if (request.type == 46) {
            postCallback(HqResponseParser.parseBatchDDEData(context, request, (StockResponses.BatchDDEData) result.data), request.callback);
        } else if (request.type == 47) {
            postCallback(HqResponseParser.parseRegIndex(context, request, (IndexRequestFactory.RegIndexResult) result.data), request.callback);
        } else if (request.type == 48) {
            postCallback(HqResponseParser.parseRegStockIndex(context, request, (IndexRequestFactory.RegStockIndexResult) result.data), request.callback);
        } else if (request.type == 49) {
            postCallback(HqResponseParser.parseHeartBeat(context, request, (IndexRequestFactory.HeartBeatResult) result.data), request.callback);
        } else if (request.type == 50) {
            postCallback(HqResponseParser.parseStockPriceAmount(context, request, (StockResponses.StockPriceAmount) result.data), request.callback);
        } else if (request.type == 51) {
            postCallback(HqResponseParser.parseCYQ(context, request, (CYQApi.CYQResult) result.data), request.callback);
        } else if (request.type == 52) {
            postCallback(HqResponseParser.parseOptionBaseInfo(context, request, (StockResponses.OptionBaseInfo) result.data), request.callback);
        } else if (request.type == 53) {
            // Option stock lists always go to the stock-info step, without the mode or market-flag
            // check that deliverWithStockCheck applies.
            loadStockInfoAndDeliver(context, HqResponseParser.parseOptionStockList(context, request, (StockResponses.OptionStockList) result.data), request);
        } else if (request.type == 54) {
            postCallback(HqResponseParser.parseOptionUnderlyingList(context, request, (StockResponses.OptionUnderlyingList) result.data), request.callback);
        } else if (request.type == 55) {
            postCallback(HqResponseParser.parseXSBFXStockList(context, request, (HQSysAgent.XSBFXStockListResponse) result.data), request.callback);
        } else if (request.type == 56) {
            postCallback(HqResponseParser.parseXSBYYStockList(context, request, (StockResponses.XSBYYStockList) result.data), request.callback);
        } else if (request.type == 57) {
            postCallback(HqResponseParser.parseLatestData(context, request, (LatestDataApi.LatestDataResult) result.data), request.callback);
        } else if (request.type == 58) {
            postCallback(HqResponseParser.parseDXJL(context, request, (StockResponses.DXJL) result.data), request.callback);
        } else if (request.type == 59) {
            postCallback(HqResponseParser.parseHqSnap(context, request, (HqSnapApi.HqSnapResult) result.data), request.callback);
        } else if (request.type == 60) {
            postCallback(HqResponseParser.parseStockAdjustment(context, request, (HQSysRequestFactory.StockAdjustmentResult) result.data), request.callback);
        } else {
            // Thrown on the calling thread; the callback is never invoked for an unknown type.
            throw new RuntimeException("reqType mismatch, reqType=" + request.type);
        }
    }

    /**
     * Uses the per-market map in StaticDataCache when it has entries. Otherwise it requests type
     * 52 for that market and reads the cache again in the callback. If that load fails, or the map
     * read again is still empty, the response is delivered without stock info.
     */
    private static void loadStockInfoAndDeliver(final Context context, final QuoteResponse response, final NetRequest request) {
        // Declared final so the anonymous callback below uses the same market type that was
        // resolved here.
        final int marketType = resolveMarketType(request.params);
        Map<String, ExtraInfo> map = StaticDataCache.getStockMap(marketType);
        if (map != null && map.size() != 0) {
            attachStockInfo(response, map, request);
        } else {
            // Stock info for this market is not cached yet: load it first, then attach it
            DataManager.handleRequest(context, RequestFactory.create(context, 52, new QueryParams(marketType, null), new QuoteCallback() {
                @Override
                public void onResult(QuoteResponse loaded) {
                    if (loaded.isSuccess()) {
                        Map<String, ExtraInfo> loadedMap = StaticDataCache.getStockMap(marketType);
                        ResponseDispatcher.attachStockInfo(response, loadedMap, request);
                    } else {
                        ResponseDispatcher.postCallback(response, request.callback);
                    }
                }
            }));
        }
    }

    /**
     * Returns the first type that ConvertUtil marks as a market flag, converted to a market type.
     * With no flagged type it falls back to the first type in the params.
     */
    private static int resolveMarketType(QueryParams params) {
        for (Integer intValue : params.getTypes()) {
            int type = intValue.intValue();
            if (ConvertUtil.isMarketFlag(type)) {
                return ConvertUtil.toMarketType(type);
            }
        }
        return params.getType(0);
    }

    /**
     * Looks up each quote by market + "_" + code, so a quote with market 1 and code "600000" uses
     * the key "1_600000". A quote without an entry gets null in both optionInfo and extra. The
     * grouped list from ProtocolDataConverter then replaces the rank list, but only when there is
     * at least one quote.
     */
    private static void attachStockInfo(QuoteResponse response, Map<String, ExtraInfo> map, NetRequest request) {
        if (map == null || map.size() == 0) {
            postCallback(response, request.callback);
            return;
        }
        List<StockQuote> list = response.getStockQuotes();
        if (list != null && list.size() > 0) {
            for (StockQuote item : list) {
                item.optionInfo = item.extra = map.get(item.market + "_" + item.code);
            }
            response.setRankList(ProtocolDataConverter.groupOptionList(list));
        }
        postCallback(response, request.callback);
    }

    /**
     * The error-message suffix is added only when a cause is given. The callback receives a
     * QuoteResponse built from the request and the error code alone.
     */
    static void dispatchFailure(Context context, NetRequest request, int errCode, Throwable cause) {
        String errMsg = cause != null ? ", error=" + cause.getMessage() : "";
        LogUtil.logError(context, "---onFailure---: errCode=" + errCode + errMsg, request);
        postCallback(new QuoteResponse(request, errCode), request.callback);
    }

    /**
     * A null callback drops the result. Result and callback are final so the Runnable can use them
     * after this method has returned.
     */
    private static void postCallback(final QuoteResponse result, final QuoteCallback callback) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result);
                }
            });
        }
    }

    private static void deliverResult(final Context context, final QuoteResponse result, final NetRequest request) {
        deliverWithStockCheck(context, result, request, false);
    }

    /**
     * Mode 2 skips both the missing-data check and the stock-info step. filterMissing returns the
     * params still missing from the cache, or null when nothing is missing; a non-null value
     * triggers a type 3 request before delivery.
     */
    private static void deliverWithStockCheck(final Context context, final QuoteResponse result, final NetRequest request, final boolean sortStockQuotes) {
        QueryParams missing = null;
        if (request.params.getMode() != 2) {
            missing = StaticDataCache.filterMissing(selectResultList(request.type, result), request.params);
        }
        if (missing == null) {
            if (sortStockQuotes) {
                SortUtils.sortQuoteList(result.getStockQuotes(), request.params.getLimit(), request.params.getFlag());
            }
            // Stock info is attached only when one of the request's types is a market flag.
            if (hasMarketFlag(request.params) && request.params.getMode() != 2) {
                loadStockInfoAndDeliver(context, result, request);
            } else {
                postCallback(result, request.callback);
            }
        } else {
            sendAndDeliver(context, missing, result, request, sortStockQuotes);
        }
    }

    /**
     * After a successful fetch, filterMissing runs again over the same list and its return value
     * is ignored. Sorting and delivery then follow the same rules as in deliverWithStockCheck, and
     * they happen even when the fetch did not succeed.
     */
    private static void sendAndDeliver(final Context context, QueryParams missing, final QuoteResponse result, final NetRequest request, final boolean sortStockQuotes) {
        DataManager.handleRequest(context, RequestFactory.create(context, 3, missing, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                if (response.isSuccess()) {
                    StaticDataCache.filterMissing(ResponseDispatcher.selectResultList(request.type, result), request.params);
                }
                if (sortStockQuotes) {
                    SortUtils.sortQuoteList(result.getStockQuotes(), request.params.getLimit(), request.params.getFlag());
                }
                if (ResponseDispatcher.hasMarketFlag(request.params) && request.params.getMode() != 2) {
                    ResponseDispatcher.loadStockInfoAndDeliver(context, result, request);
                } else {
                    ResponseDispatcher.postCallback(result, request.callback);
                }
            }
        }));
    }

    /**
     * Returns true as soon as any type in the params is a market flag; an empty type list gives
     * false.
     */
    private static boolean hasMarketFlag(QueryParams params) {
        for (Integer intValue : params.getTypes()) {
            if (ConvertUtil.isMarketFlag(intValue.intValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the list that the missing-data check inspects: the secondary list for type 14, the
     * rank list for type 28, and the stock quotes otherwise.
     */
    private static List selectResultList(int type, QuoteResponse result) {
        if (type == 14) {
            return result.getSecondaryList();
        }
        if (type == 28) {
            return result.getRankList();
        }
        return result.getStockQuotes();
    }

    /**
     * A null or empty extra list posts the response unchanged, since there is no first item to
     * continue from.
     */
    private static void deliverPaged(Context context, final QuoteResponse result, final NetRequest request) {
        final List firstList = result.getExtraList();
        if (firstList == null || firstList.isEmpty()) {
            postCallback(result, request.callback);
            return;
        }
        QueryParams params = new QueryParams(request.params.getType(0), request.params.getName(0));
        // The first item's sequence becomes the follow-up's sort type and the count drops by one;
        // for example, a count of 3 asks for 2 more.
        params.setSortType(((DetailInfo) firstList.get(0)).sequence);
        params.setCount(request.params.getCount() - 1);
        DataManager.handleRequest(context, RequestFactory.create(context, 10, params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                if (response.getExtraList() != null) {
                    // The follow-up's items are inserted at index 0, so they come before the first
                    // response's items. A null list leaves the first response unchanged, and it is
                    // delivered either way.
                    firstList.addAll(0, response.getExtraList());
                }
                ResponseDispatcher.postCallback(result, request.callback);
            }
        }));
    }
}
