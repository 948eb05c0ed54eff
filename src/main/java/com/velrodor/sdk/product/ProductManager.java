/*
 * Entry point for product queries. A lazily created shared instance holds one ProductRequester.
 * Both queries take the same path: build and execute the request on an HttpExecutor worker, parse
 * the reply with ProductResponseParser, then post the result to the main thread for the callback.
 * The top query yields grouped top products, and the type query yields one list for the given
 * type.
 */
package com.velrodor.sdk.product;

import android.content.Context;

import com.velrodor.sdk.http.core.HttpExecutor;
import com.velrodor.sdk.product.callback.ProductTopCallback;
import com.velrodor.sdk.product.callback.ProductTypeCallback;
import com.velrodor.sdk.product.model.ProductListResult;
import com.velrodor.sdk.product.model.ProductTopResult;

public class ProductManager {

    private static ProductManager instance;
    private final ProductRequester requester;

    private ProductManager(Context context) {
        requester = new ProductRequester(context);
    }

    /**
     * 获取ProductManager
     *
     * @param context Context
     * @return 返回ProductManager
     */
    public static ProductManager getInstance(Context context) {
        // The first caller's context creates the requester through its application context, so no
        // activity is retained, and contexts passed later are ignored.
        if (instance == null) {
            instance = new ProductManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 请求获取置顶产品列表
     *
     * @param uid      用户uid
     * @param sourceId 请求来源
     * @param groupId  牛人id
     * @param count    置顶产品数量
     * @param callback 回调
     */
    public void queryTopProducts(final long uid, final String sourceId, final String groupId,
                                 final int count, final ProductTopCallback callback) {
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Blocking network call on the worker thread; the result is null if execute()
                // gives no response.
                final ProductTopResult result = ProductResponseParser.parseTopProducts(requester.requestTopProducts(uid, sourceId, groupId, count).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is checked only here on the main thread, so passing null
                        // still performs the request.
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 请求获取产品列表
     *
     * @param uid      用户uid
     * @param sourceId 请求来源
     * @param groupId  牛人id
     * @param type     产品类型
     * @param callback 回调
     */
    public void queryProductsByType(final long uid, final String sourceId, final String groupId,
                                    final int type, final ProductTypeCallback callback) {
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Same flow as queryTopProducts, with type sent in place of count.
                final ProductListResult result = ProductResponseParser.parseProductsByType(requester.requestProductsByType(uid, sourceId, groupId, type).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
            }
        });
    }
}
