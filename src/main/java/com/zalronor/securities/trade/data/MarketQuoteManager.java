/*
 * Wraps the quote SDK for the trade screens. monitorStock runs queries through one QuoteClient
 * keyed by task id, which cancelMonitor cancels, while queryStockDetail and queryStockPrice make
 * one-shot QuoteFacade requests. Each resolves a market id through toMarketType when none is
 * given, normalizes the code with TradeUtils, and maps the response into a DataResult with code 0
 * on success or -1 otherwise. The monitoring flag is only set and read through its accessors,
 * which UPHKTradeBroadcastReceiver calls.
 */
package com.zalronor.securities.trade.data;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.trade.util.TradeUtils;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.BrokerQueue;

import java.util.List;

/**
 * 行情查询管理<br/>
 *
 */
public class MarketQuoteManager {

    private static volatile MarketQuoteManager instance;

    private Context context;

    /**
     * Shared by monitorStock and cancelMonitor, so a task id given to one refers to the query
     * started by the other.
     */
    private QuoteClient quoteClient;

    private boolean monitoring = false;

    MarketQuoteManager(Context context) {
        this.context = context.getApplicationContext();
        this.quoteClient = new QuoteClient(this.context, 1000);
    }

    /**
     * The context is used only on the first call.
     */
    public static MarketQuoteManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MarketQuoteManager.class) {
                if (instance == null) {
                    instance = new MarketQuoteManager(context);
                }
            }
        }
        return instance;
    }

    public boolean isMonitoring() {
        return monitoring;
    }

    public void startMonitoring() {
        monitoring = true;
    }

    public void stopMonitoring() {
        monitoring = false;
    }

    /**
     * 监听股票的报价
     *
     * @param taskId     task id
     * @param code       股票代码
     * @param marketId   股票所在市场id
     * @param marketType 如果未指定股票所在的marketId，以此获取所在市场
     * @param callback   stock quote callback
     */
    public void monitorStock(final int taskId, String code, int marketId, String marketType,
                             final DataCallback<StockQuote> callback) {
        // A marketId of -1 means none was given, so the id is derived from marketType and the
        // code.
        if (marketId == -1) {
            marketId = toMarketType(marketType, code);
        }
        QueryParams params = new QueryParams(marketId, TradeUtils.normalizeCode(code));
        quoteClient.query(taskId, params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                StockQuote quote = null;
                int retCode = -1;
                String retMsg = "";
                if (response.isSuccess()) {
                    List<StockQuote> quotes = response.getStockList();
                    // Only the first quote is used. A successful response with an empty list still
                    // reports -1.
                    if (quotes != null && quotes.size() >= 1) {
                        quote = quotes.get(0);
                        TradeLog.logDebug("UPHKTradeMarketManager", "Monitor: newPrice = " + quote.price + " changeRatio = " + quote.changePercent);
                        retCode = 0;
                    }
                } else {
                    TradeLog.logError("UPHKTradeMarketManager", "MonitorStockHq - unSuccessful: " + response.getCode());
                }
                // Called on every response, so callback must not be null. retMsg is always empty.
                callback.onResult(new DataResult<StockQuote>(retCode, quote, retMsg));
            }
        });
    }

    /**
     * 取消监听
     */
    public void cancelMonitor(int taskId) {
        quoteClient.cancel(taskId);
    }

    /**
     * query buy/sell queue of stock
     *
     * @param code       stock code
     * @param marketType market type
     * @param callback   data callback
     */
    public void queryStockDetail(String code, String marketType, final DataCallback<BrokerQueue> callback) {
        // Unlike the other queries, there is no explicit market id here; it is always derived.
        int marketId = toMarketType(marketType, code);
        QueryParams params = new QueryParams(marketId, TradeUtils.normalizeCode(code));
        QuoteFacade.requestStockBrokerQueue(context, params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                int retCode = -1;
                String retMsg = "";
                BrokerQueue brokerQueue = null;
                if (response.isSuccess()) {
                    // Reports 0 on any successful response, even if getBrokerQueue() returns null.
                    retCode = 0;
                    brokerQueue = response.getBrokerQueue();
                }
                callback.onResult(new DataResult<BrokerQueue>(retCode, brokerQueue, retMsg));
            }
        });
    }

    /**
     * The same parameter rules and result mapping as monitorStock, but a single request with no
     * task id and no logging.
     */
    public void queryStockPrice(String code, int marketId, String marketType, final DataCallback<StockQuote> callback) {
        if (marketId == -1) {
            marketId = toMarketType(marketType, code);
        }
        QueryParams params = new QueryParams(marketId, TradeUtils.normalizeCode(code));
        QuoteFacade.requestStockHq(context, params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                int retCode = -1;
                String retMsg = "";
                StockQuote quote = null;
                if (response.isSuccess()) {
                    List<StockQuote> quotes = response.getStockList();
                    if (quotes != null && quotes.size() >= 1) {
                        quote = quotes.get(0);
                        retCode = 0;
                    }
                }
                callback.onResult(new DataResult<StockQuote>(retCode, quote, retMsg));
            }
        });
    }

    /**
     * Maps "v" to 0 and "t" to 1. "P" uses the market of the quote QuoteFacade finds for the code,
     * or 2 if none is found. Any other value, including null (TextUtils.equals handles it), maps
     * to 2. For example, ("P", code) with no quote found gives 2.
     */
    private int toMarketType(String marketType, String code) {
        int marketId;
        if (TextUtils.equals(marketType, "v")) {
            marketId = 0;
        } else if (TextUtils.equals(marketType, "t")) {
            marketId = 1;
        } else if (TextUtils.equals(marketType, "P")) {
            StockQuote quote = QuoteFacade.getStockByCode(context, code);
            if (quote != null) {
                marketId = quote.market;
            } else {
                marketId = 2;
            }
        } else {
            marketId = 2;
        }
        return marketId;
    }
}
