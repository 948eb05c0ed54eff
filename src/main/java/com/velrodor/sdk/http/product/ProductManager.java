/*
 * Entry point for product queries: recommendation tips by key, and whether a product was bought.
 * Each method builds its request through the shared requester, runs it synchronously on an
 * HttpExecutor pool thread, parses it with ProductParser and posts the outcome to the main thread.
 * A single instance per process keeps the application context.
 */
package com.velrodor.sdk.http.product;

import android.content.Context;

import com.tormetra.protocol.FOUNDERSC.WupRequestFactory;
import com.velrodor.sdk.http.core.HttpExecutor;
import com.velrodor.sdk.http.product.callback.ProductBuyCallback;
import com.velrodor.sdk.http.product.callback.ProductListCallback;
import com.velrodor.sdk.http.product.model.ProductBuyResult;
import com.velrodor.sdk.http.product.model.TipsListResult;
import com.velrodor.taf.request.Result;

/**
 * 产品相关的Manager
 */
public class ProductManager {
    private static ProductManager instance;
    private final ProductRequester requester;

    private ProductManager(Context context) {
        requester = new ProductRequester(context);
    }

    public static ProductManager getInstance(Context context) {
        if (instance == null) {
            // The context from the first call wins, and later callers get the same instance.
            instance = new ProductManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 根据 key 获取推荐列表
     */
    public void fetchProductsByKey(final long userID, final String crmAuth, final String key, final ProductListCallback callback) {
        HttpExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // This runs on a pool thread because execute() waits for the response.
                Result<WupRequestFactory.GetTipsRecommendListForAppResponse> result = requester.requestProductsByKey(userID, crmAuth, key).execute();
                // parseTips returns null when the call yields no result, and that null reaches the
                // callback.
                final TipsListResult tipsListResult = ProductParser.parseTips(result);
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // With a null callback the result is computed and then discarded.
                        if (callback != null) {
                            callback.onResult(tipsListResult);
                        }
                    }
                });
            }
        });
    }

    public void checkProductBuy(final long userID, final String crmAuth, final long productCode, final ProductBuyCallback callback) {
        HttpExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // productCode is sent as the id in the purchase query.
                Result<WupRequestFactory.CheckProductBuyResponse> result = requester.requestBuyState(userID, crmAuth, productCode).execute();
                final ProductBuyResult productBuyResult = ProductParser.parseProductBuy(result);

                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(productBuyResult);
                        }
                    }
                });
            }
        });
    }

}
