/*
 * Loads L2 market lists and per-stock detail in two asynchronous stages. Each public load call
 * hands off to a lazily created singleton fetcher, which first asks a fresh date resolver to pick
 * a trading date from quote data for index 000001. It then requests an HTTP endpoint with that
 * date, parses the JSON body into one of the result maps and posts the result to the main thread.
 * A failed date lookup or a failed HTTP response yields a result with code -1 and no data.
 */
package com.zalronor.securities.market.l2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalronor.securities.market.l2.model.FlowStock;
import com.zalronor.securities.market.l2.model.GroupedStock;
import com.zalronor.securities.market.l2.model.TimeStock;
import com.zalronor.securities.market.l2.model.ValueStock;
import com.velrodor.base.net.HttpExecutor;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.model.AnalyData;
import com.velrodor.sdk.quote.model.DetailInfo;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;

import java.util.List;

public class L2DataApi {

    /**
     * The int type picks the list variant: 0 selects one banker list and any other value the
     * second, while the strategy and stock loaders test for 2 and 4 in the same way.
     */
    public static void loadBankerList(Context context, int type, L2Callback callback) {
        L2Fetcher.getInstance().fetchBankerList(context, type, callback);
    }

    public static void loadStrategyList(Context context, int type, L2Callback callback) {
        L2Fetcher.getInstance().fetchStrategyList(context, type, callback);
    }

    public static void loadStockList(Context context, int type, L2Callback callback) {
        L2Fetcher.getInstance().fetchStockList(context, type, callback);
    }

    /**
     * The code is sent as the gscode query value and is also passed to the detail parser.
     */
    public static void loadStockDetail(Context context, String code, L2Callback callback) {
        L2Fetcher.getInstance().fetchStockDetail(context, code, callback);
    }

    public interface L2Callback {
        void onResult(L2Result result);
    }


    private static class L2Fetcher {

        private static L2Fetcher instance;

        /**
         * Created on first use; the synchronized accessor keeps concurrent first calls from
         * building two fetchers.
         */
        public synchronized static L2Fetcher getInstance() {
            if (instance == null) {
                instance = new L2Fetcher();
            }
            return instance;
        }

        /**
         * Bound to the main looper, so every callback runs on the UI thread whichever thread the
         * quote or HTTP callback arrived on.
         */
        private Handler mainHandler;
        private HttpClient tafClient;


        private L2Fetcher() {
            tafClient = HttpClient.getInstance();
            mainHandler = new Handler(Looper.getMainLooper());
        }


        private void fetchBankerList(Context context, int type, final L2Callback callback) {
            // Resolver type 0 needs both the K-line data and the intraday minute data before it
            // reports a date.
            new DateRangeResolver().resolveDates(context, 0, new DateRangeResolver.DateCallback() {
                @Override
                public void onDate(long date) {
                    // -1 is the resolver's failure marker; it becomes the result's error code
                    // without any HTTP call.
                    if (date == -1) {
                        dispatchResult(callback, new L2Result(-1));
                    } else {
                        String url = "https://quote-api.example/";
                        // type 0 selects the ZLGJ list and any other value ZLCT, both for the
                        // resolved date.
                        if (type == 0) {
                            url += "getL2Today?gscode=ZLGJ&ymd=" + date;
                        } else {
                            url += "getL2Today?gscode=ZLCT&ymd=" + date;
                        }
                        HttpExecutor.execute(HttpRequest.create(url), new HttpExecutor.Callback() {
                            @Override
                            public void onResponse(HttpResponse response) {
                                if (response.isSuccess()) {
                                    String jsonStr = response.readString();
                                    L2Result result = new L2Result();
                                    // Only the banker map is set; the other result maps stay null.
                                    result.setBankerMap(FlowStock.parseFlows(jsonStr));
                                    dispatchResult(callback, result);

                                } else {
                                    dispatchResult(callback, new L2Result(-1));
                                }
                            }
                        });
                    }
                }
            });
        }

        private void fetchStrategyList(Context context, int type, final L2Callback callback) {
            // Resolver type 1 follows the same two-request rule as the banker list.
            new DateRangeResolver().resolveDates(context, 1, new DateRangeResolver.DateCallback() {
                @Override
                public void onDate(long date) {
                    if (date == -1) {
                        dispatchResult(callback, new L2Result(-1));
                    } else {
                        String url = "https://quote-api.example/";
                        // type 2 selects HJJC; any other value, including 0 or 1, selects SWJC.
                        if (type == 2) {
                            url += "getL2Today?gscode=HJJC&ymd=" + date;
                        } else {
                            url += "getL2Today?gscode=SWJC&ymd=" + date;
                        }
                        HttpExecutor.execute(HttpRequest.create(url), new HttpExecutor.Callback() {
                            @Override
                            public void onResponse(HttpResponse response) {
                                if (response.isSuccess()) {
                                    String jsonStr = response.readString();
                                    L2Result result = new L2Result();
                                    result.setStockMap(ValueStock.parseValues(jsonStr));
                                    dispatchResult(callback, result);

                                } else {
                                    dispatchResult(callback, new L2Result(-1));
                                }
                            }
                        });
                    }
                }
            });
        }

        private void fetchStockList(Context context, int type, final L2Callback callback) {
            // Resolver type 2 skips the minute request and answers with prevTradeDay as soon as
            // the K-line data arrives.
            new DateRangeResolver().resolveDates(context, 2, new DateRangeResolver.DateCallback() {
                @Override
                public void onDate(long date) {
                    if (date == -1) {
                        dispatchResult(callback, new L2Result(-1));
                    } else {
                        String url = "https://quote-api.example/";
                        // type 4 selects the LS list and anything else TS; these go to getList
                        // rather than getL2Today.
                        if (type == 4) {
                            url += "getList?gscode=LS&ymd=" + date;
                        } else {
                            url += "getList?gscode=TS&ymd=" + date;
                        }
                        HttpExecutor.execute(HttpRequest.create(url), new HttpExecutor.Callback() {
                            @Override
                            public void onResponse(HttpResponse response) {
                                if (response.isSuccess()) {
                                    String jsonStr = response.readString();
                                    L2Result result = new L2Result();
                                    result.setListMap(TimeStock.parseTimes(jsonStr));
                                    dispatchResult(callback, result);

                                } else {
                                    dispatchResult(callback, new L2Result(-1));
                                }
                            }
                        });
                    }
                }
            });
        }

        private void fetchStockDetail(Context context, final String code, final L2Callback callback) {
            new DateRangeResolver().resolveDates(context, 3, new DateRangeResolver.DateCallback() {
                @Override
                public void onDate(long date) {
                    if (date == -1) {
                        dispatchResult(callback, new L2Result(-1));
                    } else {
                        // Start and end dates are the same, so the detail covers the one resolved
                        // trading day.
                        HttpExecutor.execute(HttpRequest.create("https://quote-api.example/getL2Data?gscode=" + code
                                + "&ymdstart=" + date + "&ymdend=" + date), new HttpExecutor.Callback() {
                            @Override
                            public void onResponse(HttpResponse response) {
                                if (response.isSuccess()) {
                                    String jsonStr = response.readString();
                                    L2Result result = new L2Result();
                                    // The parsed groups go into the LongSparseArray slot; no other
                                    // map is set.
                                    result.setDataByDate(GroupedStock.parseGroups(jsonStr, code));
                                    dispatchResult(callback, result);

                                } else {
                                    dispatchResult(callback, new L2Result(-1));
                                }
                            }
                        });
                    }
                }
            });
        }

        /**
         * Posting instead of calling directly keeps callers on the main thread; with a null
         * callback nothing is posted.
         */
        private void dispatchResult(final L2Callback callback, final L2Result result) {
            if (callback != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }

    }


    // Works out the trading date to query from the quote data of index 000001
    private static class DateRangeResolver {

        /**
         * Both stay -1 until the K-line response arrives; a new resolver per load keeps these
         * values from leaking between requests.
         */
        private long lastTradeDay = -1, prevTradeDay = -1;
        /**
         * -1 means the minute data has not arrived yet; 0 means it arrived with no minute items.
         */
        private short minuteOfDay = -1;
        private boolean failureReported;

        /**
         * Starts one or two quote requests without waiting for either and lets each response call
         * resolveRange, which answers only once the values it needs are filled in, so with two
         * requests the answer comes from whichever response arrives last, and a failed response
         * reports -1 instead.
         */
        private void resolveDates(Context context, final int type, final DateCallback callback) {
            {
                QueryParams params = new QueryParams();
                // Asks for two K-line entries of 000001; entry 0 becomes lastTradeDay and entry 1
                // prevTradeDay.
                params.add(1, "000001");
                params.setCount(2);
                QuoteFacade.requestStockKLineData(context, params, new QuoteCallback() {
                    @Override
                    public void onResult(QuoteResponse response) {
                        List<AnalyData> analyList = response.getKLineList();
                        // Fewer than two entries counts as a failure, since both dates are
                        // required.
                        if (analyList != null && analyList.size() >= 2) {
                            lastTradeDay = analyList.get(0).date;
                            prevTradeDay = analyList.get(1).date;
                            resolveRange(type, callback);
                        } else {
                            reportFailure(callback);
                        }
                    }
                });
            }

            // Types 2 and 3 never read minuteOfDay, so the minute request is skipped for them.
            if (type != 2 && type != 3) {
                QueryParams params = new QueryParams();
                params.add(1, "000001");
                params.setCount(1);
                QuoteFacade.requestStockRtMinuteData(context, params, new QuoteCallback() {
                    @Override
                    public void onResult(QuoteResponse response) {
                        List<DetailInfo> infoList = response.getMinuteData();
                        if (infoList != null && infoList.size() > 0) {
                            DetailInfo.RtMinItem[] items = infoList.get(0).items;
                            // The last item's minute value is kept; an empty item array still
                            // counts as a response and stores 0, which later selects lastTradeDay.
                            if (items.length > 0) {
                                minuteOfDay = (short) items[items.length - 1].minute;
                            } else {
                                minuteOfDay = 0;
                            }
                            resolveRange(type, callback);
                        } else {
                            reportFailure(callback);
                        }
                    }
                });
            }

        }

        /**
         * Called after each quote response, so possibly twice; for types 0 and 1 it stays silent
         * until all three values are set, so the first of the two responses produces nothing.
         */
        private void resolveRange(int type, DateCallback callback) {
            // Any other type produces no callback at all.
            switch (type) {
                case 0:
                case 1: {
                    boolean hasDates = lastTradeDay != -1 && prevTradeDay != -1 && minuteOfDay != -1;
                    if (hasDates) {
                        // Integer division by 60: a minuteOfDay of 930 gives 15 and picks
                        // prevTradeDay, while 600 gives 10 and picks lastTradeDay.
                        int hour = minuteOfDay / 60;
                        callback.onDate(hour >= 15 ? prevTradeDay : lastTradeDay);
                    }
                    break;
                }
                case 2:
                case 3: {
                    // Types 2 and 3 use prevTradeDay whenever the K-line data arrives, with no
                    // time check.
                    callback.onDate(prevTradeDay);
                    break;
                }
            }
        }

        // Delivers -1 at most once, even when both quote requests fail.
        private synchronized void reportFailure(DateCallback callback) {
            if (!failureReported) {
                failureReported = true;
                callback.onDate(-1);
            }
        }

        interface DateCallback {
            void onDate(long date);
        }

    }

}
