package com.velrodor.sdk.quote;

import android.content.Context;

import com.velrodor.sdk.request.RequestManager;
import com.velrodor.sdk.request.SubscriptionManager;

public final class QuoteClient {
    private final Context context;
    private final RequestManager engine;

    public QuoteClient(Context context) {
        this(context, -1);
    }

    /**
     * Uses -1 as the want value when none is given.
     */
    public QuoteClient(Context context, int want) {
        this(context, want, false);
    }

    /**
     * The shorter constructors pass false for fullScreen.
     */
    public QuoteClient(Context context, int want, boolean fullScreen) {
        this.context = context;
        this.engine = new RequestManager(context, want, fullScreen);
    }

    /**
     * A subMode of 3 sends once through the engine with mode 1. Any other subMode registers a
     * subscription keyed by this client and code.
     */
    public void query(int code, QueryParams params, QuoteCallback callback) {
        if (params.getSubMode() != 3) {
            // The key has the form hashCode_code, for example 12345_7. cancel builds the same key
            // from its requestId, so the two ids must match to unsubscribe.
            String key = this.hashCode() + "_" + code;
            SubscriptionManager.getInstance(this.context).subscribe(key, 6, params, callback);
        } else {
            engine.sendWithMode(code, 6, params, callback, 1);
        }
    }

    public void requestStockTickData(int code, QueryParams params, QuoteCallback callback) {
        engine.sendWithMode(code, 7, params, callback, 1);
    }

    public void requestStockTransData(int code, QueryParams params, QuoteCallback callback) {
        engine.sendWithMode(code, 8, params, callback, 1);
    }

    public void requestStockRtMinuteData(int code, QueryParams params, QuoteCallback callback) {
        engine.send(code, 9, params, callback);
    }

    public void requestStockKLineData(int code, QueryParams params, QuoteCallback callback) {
        engine.send(code, 12, params, callback);
    }

    public void requestType2Stock(int code, QueryParams params, QuoteCallback callback) {
        engine.send(code, 4, params, callback);
    }

    public void requestStockMoneyFlow(int code, QueryParams params, QuoteCallback callback) {
        engine.send(code, 13, params, callback);
    }

    public void requestStockOrderQueue(int code, QueryParams params, QuoteCallback callback) {
        engine.sendWithMode(code, 15, params, callback, 1);
    }

    public void requestStockPriceOrder(int code, QueryParams params, QuoteCallback callback) {
        engine.sendWithMode(code, 16, params, callback, 1);
    }

    public void requestIndexByInterval(int code, QueryParams params, QuoteCallback callback) {
        engine.send(code, 19, params, callback);
    }

    public void requestStockBrokerQueue(int code, QueryParams params, QuoteCallback callback) {
        engine.sendWithMode(code, 20, params, callback, 1);
    }

    public void requestRelatedAHStock(int code, QueryParams params, QuoteCallback callback) {
        engine.send(code, 24, params, callback);
    }

    public void requestWarrantRelatedStock(int code, QueryParams params, QuoteCallback callback) {
        engine.send(code, 29, params, callback);
    }

    /**
     * Cancels both paths query may have taken: the engine request and the subscription under the
     * matching key.
     */
    public void cancel(int requestId) {
        engine.cancel(requestId);
        String key = this.hashCode() + "_" + requestId;
        SubscriptionManager.getInstance(this.context).unsubscribe(key);
    }

    /**
     * Applies wantNum to id code and to its mirror Integer.MAX_VALUE - code. For example, code = 5
     * also updates 2147483642.
     */
    public void updateWantNum(int code, int wantNum) {
        engine.updateWantNum(code, wantNum);
        engine.updateWantNum(Integer.MAX_VALUE - code, wantNum);
    }
}
