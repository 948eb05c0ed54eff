/*
 * Merges every type 6 subscription into one request sent under id 1000 and resends the merged set
 * whenever a subscription is added or removed. Subscriptions are held by key in a map;
 * buildMergedRequest unites their codes, and internalCallback splits each response back out so
 * each subscriber receives only the quotes matching its own params. Removing the last subscription
 * cancels request 1000.
 */
package com.velrodor.sdk.request;

import android.content.Context;

import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The manager which merges the subscriptions of request type 6 into one request.
 */
public class SubscriptionManager {
    private static volatile SubscriptionManager INSTANCE;

    private final RequestManager dataStore;// 用于添加请求和取消请求
    private Map<String, Subscription> subscriptions = new HashMap<>();

    /**
     * @see #getInstance(Context)
     */
    private SubscriptionManager(Context context) {
        dataStore = new RequestManager(context);
    }

    /**
     * Get The instance of Manager
     * @return The instance of Manager
     */
    public static SubscriptionManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (SubscriptionManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SubscriptionManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 发送订阅请求
     *
     * @param uniKey 订阅的key
     * @param requestId 请求ID
     * @param params 请求参数
     * @param callback 请求回调
     */
    public void subscribe(String uniKey, int requestId, QueryParams params, QuoteCallback callback) { // 只处理类型6的请求
        if (requestId == 6) {
            // Any other request id is ignored; reusing a key replaces that key's earlier
            // subscription.
            subscriptions.put(uniKey, new Subscription(params, callback));
            params = buildMergedRequest();
            // The full merged set is sent each time under the same id 1000 that unsubscribe
            // resends or cancels.
            dataStore.sendWithMode(1000, 6, params, internalCallback, 1);
        }
    }

    /**
     * 取消订阅请求
     *
     * @param uniKey 订阅的key
     */
    public void unsubscribe(String uniKey) {
        // An unknown key does nothing and sends no request.
        if (subscriptions.get(uniKey) == null) {
            return;
        }

        subscriptions.remove(uniKey);
        QueryParams params = buildMergedRequest();
        if (params != null) {
            dataStore.sendWithMode(1000, 6, params, internalCallback, 1);
        } else {
            // With no subscriptions left, the shared request 1000 is cancelled instead of sending
            // an empty one.
            dataStore.cancel(1000);
        }
    }

    /**
     * 构造合并的订阅请求Params，合并所有的订阅
     *
     * @return 合并的订阅请求Params
     */
    private QueryParams buildMergedRequest() {
        if (subscriptions.isEmpty())
            return null;
        QueryParams params = new QueryParams();
        // The mode starts at 2 and drops to the smallest mode of any subscription, so modes 2 and
        // 1 merge into 1.
        params.setMode((byte) 2);
        for (Subscription obj : subscriptions.values()) {
            if (obj.params.getMode() < params.getMode()) {
                params.setMode(obj.params.getMode());
            }
            for (int i = 0; i < obj.params.size(); i++) {
                // A code requested by several subscriptions is added once, matched on both type
                // and name.
                if (!params.contains(obj.params.getType(i), obj.params.getName(i))) { // 去重
                    params.add(obj.params.getType(i), obj.params.getName(i));
                }
            }
        }
        return params;
    }

    final class Subscription {
        /**
         * The original params are kept so responses to the merged request can be filtered back per
         * subscriber.
         */
        QueryParams params;
        QuoteCallback callback;

        Subscription(QueryParams params, QuoteCallback callback) {
            this.params = params;
            this.callback = callback;
        }
    }

    private final QuoteCallback internalCallback = new QuoteCallback() {
        @Override
        public void onResult(QuoteResponse response) {
            if (!subscriptions.isEmpty()) {
                // Iterates a copy, so a callback may subscribe or unsubscribe without breaking the
                // loop. A quote matching several subscriptions is delivered to each, and a
                // subscriber with no matching quotes is not called.
                for (Subscription obj : new ArrayList<>(subscriptions.values())) {
                    List<StockQuote> stocks = new ArrayList<>();
                    if (response.getQuotes() != null) {
                        for (StockQuote item : response.getQuotes()) {
                            if (obj.params.contains(item.market, item.code)) {
                                stocks.add(item);
                            }
                        }
                    }
                    if (obj.callback != null && !stocks.isEmpty()) {
                        QuoteResponse response2 = new QuoteResponse(response.type);
                        response2.setQuotes(stocks);
                        obj.callback.onResult(response2);
                    }
                }
            }
        }
    };
}
