/*
 * Serves as the process-wide entry point for loading news. Each fetch method runs a NewsBroker
 * call on a pool of three worker threads, turns the response into a StockResult or NewsResult, and
 * posts it to the main thread for the callback. The broker, the pool and the main Handler are
 * shared by all calls, so results from concurrent fetches can arrive in any order. Fetches return
 * nothing; with a null callback the request still runs but no one is told.
 */
package com.velrodor.sdk.news.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tormetra.protocol.News.NewsApi;
import com.tormetra.protocol.News.NewsIdListRsp;
import com.velrodor.sdk.news.callback.NewsResultCallback;
import com.velrodor.sdk.news.callback.StockResultCallback;
import com.velrodor.sdk.news.model.NewsResult;
import com.velrodor.sdk.news.model.StockResult;
import com.velrodor.taf.request.Result;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewsManager {
    /**
     * Created on the first getInstance call and kept for the life of the process. It holds only
     * the application context, so no Activity is retained.
     */
    private static NewsManager instance;
    private final Context context;
    private final ExecutorService executor;
    private final NewsBroker broker;
    private final Handler mainHandler;

    private NewsManager(Context context) {
        this.context = context;
        // At most three requests run at once; further fetches wait in the pool's queue.
        this.executor = Executors.newFixedThreadPool(3);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.broker = new NewsBroker(context);
    }

    public static NewsManager getInstance(Context context) {
        if (instance == null) {
            // Later calls ignore their context argument and return the first instance.
            instance = new NewsManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Status is 0 when the outer return code is 0, and -2 on a null result, a failed call or a
     * nonzero code. Codes, stocks and version text are filled only when the inner response is
     * present with ret 0, so a status of 0 can come with empty fields.
     */
    public void fetchNewsIdList(final String token, final int newsType, final String filter, final int offset, final int requestCount, final String version, final StockResultCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // execute() blocks this worker thread until the server answers or the call fails.
                Result<NewsApi.NewsIdListResult> result = broker.requestNewsIdList(token, newsType, filter, offset, requestCount, version).execute();

                final StockResult stockResult = new StockResult();
                if (result != null && result.isSuccess()) {
                    if (result.data.ret == 0) {
                        stockResult.setStatus(0);
                        NewsIdListRsp info = result.data.rsp;
                        if (info != null && info.ret == 0) {
                            stockResult.setCodes(info.vList);
                            stockResult.setStocks(info.vStockList);
                            stockResult.setText(info.version);
                        }
                    } else {
                        stockResult.setStatus(-2);
                    }
                } else {
                    stockResult.setStatus(-2);
                }

                // Callbacks run on the main thread, so they may update views directly.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(stockResult);
                        }
                    }
                });
            }
        });
    }

    public void fetchNewsList(final String token, final int newsType, final String[] codes, final String version, final NewsResultCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Result<NewsApi.NewsListResult> result = broker.requestNewsList(token, newsType, version, codes).execute();

                // Unlike fetchNewsIdList, a null result reaches the callback as null rather than
                // as a -2 status.
                final NewsResult newsResult = NewsResultConverter.toNewsFeedResult(result);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(newsResult);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the same id-list request as fetchNewsIdList, but the answer comes back as full news
     * items through the converter.
     */
    public void fetchNewsListPage(final String token, final int newsType, final String filter, final int offset, final int requestCount, final String version, final NewsResultCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Result<NewsApi.BriefListResult> result = broker.requestNewsIdListRaw(token, newsType, filter, offset, requestCount, version).execute();

                final NewsResult newsResult = NewsResultConverter.toNewsListResult(result);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(newsResult);
                        }
                    }
                });
            }
        });
    }

    public void fetchNewsListByKey(final String token, final int newsType, final String page, final NewsResultCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // page is passed to the broker as the type-specific filter value; the broker fixes
                // offset and count itself.
                Result<NewsApi.BriefListResult> result = broker.requestNewsByType(token, newsType, page).execute();

                final NewsResult newsResult = NewsResultConverter.toNewsListResult(result);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(newsResult);
                        }
                    }
                });
            }
        });
    }
}
