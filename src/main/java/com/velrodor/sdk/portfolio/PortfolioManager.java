/*
 * Entry point for fetching a page of portfolios. A lazily created shared instance holds one
 * PortfolioRequester. queryPortfolioList builds and executes the request on an HttpExecutor
 * worker, parses the reply with PortfolioResponseParser, then posts the result to the main thread
 * for the callback.
 */
package com.velrodor.sdk.portfolio;

import android.content.Context;

import com.velrodor.sdk.http.core.HttpExecutor;
import com.velrodor.sdk.portfolio.callback.PortfolioCallback;
import com.velrodor.sdk.portfolio.model.PortfolioListResult;

public class PortfolioManager {

    private static PortfolioManager instance;
    private final PortfolioRequester requester;

    private PortfolioManager(Context context) {
        requester = new PortfolioRequester(context);
    }

    /**
     * 获取PortfolioManager
     *
     * @param context Context
     * @return 返回PortfolioManager
     */
    public static PortfolioManager getInstance(Context context) {
        // Creates the single instance on the first call and keeps the application context, so no
        // activity is retained; later calls ignore their context argument.
        if (instance == null) {
            instance = new PortfolioManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 请求获取组合列表
     *
     * @param uid        用户uid
     * @param sourceId   请求来源
     * @param pageIndex  请求第几页
     * @param pageNum    每页个数
     * @param groupId    牛人id
     * @param businessId 推广id
     * @param callback   回调
     */
    public void queryPortfolioList(final long uid, final String sourceId, final int pageIndex,
                                   final int pageNum, final long groupId, final String businessId,
                                   final PortfolioCallback callback) {
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Blocking network call on the worker thread; the result is null when execute()
                // gives no response, and the callback still receives that null.
                final PortfolioListResult result = PortfolioResponseParser.parsePortfolioList(requester.requestPortfolio(uid, sourceId, pageIndex, pageNum, groupId, businessId).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback still sends the request, and its result is dropped.
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
            }
        });
    }
}
