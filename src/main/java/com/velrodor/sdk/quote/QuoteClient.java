/*
 * Per-screen quote client. Each public method picks a fixed numeric request type and forwards the
 * request id, QueryParams and QuoteCallback to this client's own RequestManager, either through
 * send or through sendWithMode with mode 1. Quote snapshots (type 6) may instead go to the shared
 * SubscriptionManager, keyed by this client's hash code and the request id. cancel undoes both
 * paths for an id, so a caller can cancel without knowing which path a request took.
 */
package com.velrodor.sdk.quote;

import android.content.Context;

import com.velrodor.sdk.request.RequestManager;
import com.velrodor.sdk.request.SubscriptionManager;

public final class QuoteClient {
    private final Context context;
    /**
     * Each client builds its own RequestManager in the constructor; send, cancel and updateWantNum
     * all act on this one instance.
     */
    private final RequestManager engine;

    public QuoteClient(Context context) {
        // Delegates with want = -1 and then fullScreen = false; both values are used only to build
        // the RequestManager.
        this(context, -1);
    }

    public QuoteClient(Context context, int want) {
        this(context, want, false);
    }

    public QuoteClient(Context context, int want, boolean fullScreen) {
        this.context = context;
        this.engine = new RequestManager(context, want, fullScreen);
    }

    /**
     * A subMode of 3 sends once through the engine with mode 1. Any other subMode registers a
     * subscription keyed by this client and requestId.
     */
    public void query(int requestId, QueryParams params, QuoteCallback callback) {
        if (params.getSubMode() != 3) {
            // The key has the form hashCode_requestId, for example 12345_7. cancel builds the same
            // key, so the two ids must match to unsubscribe.
            String key = this.hashCode() + "_" + requestId;
            SubscriptionManager.getInstance(this.context).subscribe(key, 6, params, callback);
        } else {
            // Uses the same type 6 as the subscription path, but through this client's engine, so
            // cancel reaches it through engine.cancel.
            engine.sendWithMode(requestId, 6, params, callback, 1);
        }
    }

    public void requestStockTickData(int requestId, QueryParams params, QuoteCallback callback) {
        // Request types 7, 8, 15, 16 and 20 go through sendWithMode with mode 1; types 9, 12, 4,
        // 13, 19, 24 and 29 use plain send.
        engine.sendWithMode(requestId, 7, params, callback, 1);
    }

    public void requestStockTransData(int requestId, QueryParams params, QuoteCallback callback) {
        engine.sendWithMode(requestId, 8, params, callback, 1);
    }

    public void requestStockRtMinuteData(int requestId, QueryParams params, QuoteCallback callback) {
        engine.send(requestId, 9, params, callback);
    }

    public void requestStockKLineData(int requestId, QueryParams params, QuoteCallback callback) {
        engine.send(requestId, 12, params, callback);
    }

    public void requestType2Stock(int requestId, QueryParams params, QuoteCallback callback) {
        engine.send(requestId, 4, params, callback);
    }

    public void requestStockMoneyFlow(int requestId, QueryParams params, QuoteCallback callback) {
        engine.send(requestId, 13, params, callback);
    }

    public void requestStockOrderQueue(int requestId, QueryParams params, QuoteCallback callback) {
        engine.sendWithMode(requestId, 15, params, callback, 1);
    }

    public void requestStockPriceOrder(int requestId, QueryParams params, QuoteCallback callback) {
        engine.sendWithMode(requestId, 16, params, callback, 1);
    }

    public void requestIndexByInterval(int requestId, QueryParams params, QuoteCallback callback) {
        engine.send(requestId, 19, params, callback);
    }

    public void requestStockBrokerQueue(int requestId, QueryParams params, QuoteCallback callback) {
        engine.sendWithMode(requestId, 20, params, callback, 1);
    }

    public void requestRelatedAHStock(int requestId, QueryParams params, QuoteCallback callback) {
        engine.send(requestId, 24, params, callback);
    }

    public void requestWarrantRelatedStock(int requestId, QueryParams params, QuoteCallback callback) {
        engine.send(requestId, 29, params, callback);
    }

    public void cancel(int requestId) {
        // Cancels the id in the engine and also removes any subscription under the matching
        // hashCode_requestId key, so it covers whichever path query took for that id.
        engine.cancel(requestId);
        String key = this.hashCode() + "_" + requestId;
        SubscriptionManager.getInstance(this.context).unsubscribe(key);
    }

    /**
     * Applies wantNum to requestId and to its mirror Integer.MAX_VALUE - requestId. For example,
     * requestId = 5 also updates 2147483642.
     */
    public void updateWantNum(int requestId, int wantNum) {
        engine.updateWantNum(requestId, wantNum);
        engine.updateWantNum(Integer.MAX_VALUE - requestId, wantNum);
    }
}
