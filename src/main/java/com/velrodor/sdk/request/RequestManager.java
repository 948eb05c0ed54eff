/*
 * Keeps one live request per bound id, polls it on a main-looper Handler and relays each response
 * to the caller's callback. send stores a RequestEntry and posts a message whose what is the id
 * and whose obj is the request; handleMessage hands that request to DataManager. Responses return
 * through resultCallback, which drops stale ones, merges push data into per-stock caches, calls
 * the caller, and then schedules the next poll or a retry. Push subscriptions pair each id with a
 * companion id, Integer.MAX_VALUE - reqId.
 */
package com.velrodor.sdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.model.TickItem;
import com.velrodor.sdk.quote.model.TransactionItem;
import com.velrodor.sdk.quote.model.StockPageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求队列管理器
 */
public class RequestManager implements Handler.Callback {
    private final Context context;
    private final Handler handler;
    /**
     * Keyed by the caller's bound id. The same id is the Handler message what, so removing
     * messages for an id also drops its pending poll.
     */
    private final SparseArray<RequestEntry> entries = new SparseArray<>();
    private final int defaultTimeout;
    private boolean fixedTimeout;

    /**
     * Per-stock caches keyed by buildKey: transaction lists for type 8, tick lists for type 7 and
     * volume-price pages for type 50. They are filled only for push requests.
     */
    private final Map<String, List<TransactionItem>> listCache = new HashMap<>();
    private final Map<String, List<TickItem>> pageCache = new HashMap<>();
    private final Map<String, StockPageData> stockPageCache = new HashMap<>();

    public RequestManager(Context context, int timeout, boolean fixedTimeout) {
        this.context = com.velrodor.base.context.ContextUtil.getAppContext(context);
        handler = new Handler(Looper.getMainLooper(), this);
        if (timeout <= 0) {
            timeout = 3000;
        }
        defaultTimeout = timeout;
        this.fixedTimeout = fixedTimeout;
    }

    /**
     * 构造函数
     */
    RequestManager(Context context) {
        this(context, 3000, false);
    }

    /**
     * 添加一个请求
     *
     * @param reqId 绑定id
     * @param reqType 请求类型
     * @param params 请求参数
     * @param callback 回调
     */
    public void send(int reqId, int reqType, QueryParams params, QuoteCallback callback) {
        // Replacing an id first cancels whatever is bound to it, including its pending message
        // and, for a push request, its subscription.
        cancelRequest(reqId);

        // The manager's own resultCallback goes on the request and the caller's callback stays in
        // the entry, so every response passes the stale check before reaching the caller.
        NetRequest request = RequestFactory.createWithTag(context, reqId, reqType, params, resultCallback);
        entries.put(reqId, new RequestEntry(request, callback));
        // Sub-mode 4 marks the companion single fetch from sendWithMode, which is delayed 10000
        // ms; any other request is posted at once.
        if (params.getSubMode() == 4) {
            scheduleTimeout(reqId, request, 10000L);
        } else {
            scheduleTimeout(reqId, request, 0);
        }
    }

    /**
     * 添加一个请求, 并根据推送模式设置订阅
     * 推送对应的单次请求使用 Integer.MAX_VALUE - reqId 作为绑定id
     */
    public void sendWithMode(int reqId, int reqType, QueryParams params, QuoteCallback callback, int pushModel) {
        if (params == null) {
            params = new QueryParams();
        }
        // For example, reqId 5 has companion id 2147483642. Push model 0, or params already at
        // sub-mode 3, drops that companion. Model 1 sends a sub-mode 4 copy under it, and any
        // other nonzero model only switches params to push.
        if (pushModel == 0 || params.getSubMode() == 3) {
            cancelRequest(Integer.MAX_VALUE - reqId);
        } else {
            if (pushModel == 1) {
                QueryParams reqParams = params.copy();
                reqParams.setSubMode((byte) 4);
                send(Integer.MAX_VALUE - reqId, reqType, reqParams, callback);
            }
            // Sets push mode on the caller's params object itself, after the companion's copy was
            // taken.
            params.setSubMode((byte) 1);
        }
        send(reqId, reqType, params, callback);
    }

    /**
     * 取消一个请求
     *
     * @param reqId 绑定id
     */
    public void cancel(int reqId) {
        // Both ids are cleared because sendWithMode may have bound a companion under
        // Integer.MAX_VALUE - reqId.
        cancelRequest(reqId);
        cancelRequest(Integer.MAX_VALUE - reqId);
    }

    /**
     * 更新请求的wantNum
     */
    public void updateWantNum(int reqId, int wantNum) {
        RequestEntry entry = entries.get(reqId);
        if (entry == null) {
            return;
        }
        // Only a changed count rebuilds the request under the same tag. The entry then holds the
        // new object, so responses to the old one fail the identity check in resultCallback, and
        // the new object replaces any pending message for this id.
        if (entry.request.params.getCount() != wantNum) {
            entry.request.params.setCount(wantNum);
            entry.request = RequestFactory.createWithTag(context, reqId, entry.request.type, entry.request.params, entry.request.callback);
            scheduleTimeout(reqId, entry.request, 0);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        DataManager.handleRequest(context, (NetRequest) msg.obj);
        return true;
    }

    /**
     * 请求结果
     */
    private final QuoteCallback resultCallback = new QuoteCallback() {
        @Override
        public void onResult(QuoteResponse response) {
            int reqId = (Integer) response.request.tag;
            final RequestEntry entry = entries.get(reqId);
            // Drops responses for cancelled ids and for requests replaced since they were sent;
            // only the identical object held in the entry is accepted.
            if (entry == null || entry.request == null || response.request != entry.request) {
                return;
            }
            // For push requests, the response's tick, transaction or volume-price data is replaced
            // by the merged cache before the caller sees it.
            if (entry.request.isPush()) {
                dispatchResult(entry, response);
            }
            entry.callback.onResult(response);

            // Looked up again because the caller's callback may have cancelled or resent this id.
            RequestEntry latestEntry = entries.get(reqId);
            if (latestEntry == null) {
                return;
            }
            if (latestEntry.request != null) {
                latestEntry.request.refresh = false;
            }

            // 请求失败时, 延迟一段时间后重新请求
            if (!response.isSuccessful()) {
                // A failure retries the current request after a fixed 3000 ms, without using
                // computeTimeout.
                scheduleTimeout(reqId, latestEntry.request, 3000L);
                return;
            }

            // 请求成功, 更新push拉取数据定时器
            if (latestEntry.request != null && latestEntry.request.isPush()) {
                // A successful push is not polled itself; instead the companion single fetch is
                // rescheduled at computeTimeout plus 7000 ms, for example 3000 + 7000 = 10000 ms.
                int lgReqId = Integer.MAX_VALUE - reqId;
                RequestEntry lgEntry = entries.get(lgReqId);
                if (lgEntry == null) {
                    return;
                }
                scheduleTimeout(lgReqId, lgEntry.request, computeTimeout(latestEntry.request.params) + 7000L);
                return;
            }

            scheduleTimeout(reqId, latestEntry.request, computeTimeout(latestEntry.request != null ? latestEntry.request.params : null));
        }
    };

    private void scheduleTimeout(int reqId, NetRequest request, long delay) {
        // Removing first keeps at most one pending message per id, so a reschedule replaces the
        // queued message instead of adding another.
        handler.removeMessages(reqId);
        Message msg = handler.obtainMessage(reqId, request);
        handler.sendMessageDelayed(msg, delay);
    }

    private void cancelRequest(int reqId) {
        handler.removeMessages(reqId);
        RequestEntry entry = entries.get(reqId);
        if (entry == null) {
            return;
        }
        entries.remove(reqId);
        // Only push requests need an unsubscribe. Their cache is dropped, params move to sub-mode
        // 2, and a request bound to the original reqId with no callback goes straight to
        // DataManager.
        if (entry.request.isPush()) {
            removeCache(entry);
            entry.request.params.setSubMode((byte) 2);
            NetRequest cancelRequest = RequestFactory.createWithBindId(context, entry.request.reqId, entry.request.type, entry.request.params, null);
            DataManager.handleRequest(context, cancelRequest);
        }
    }

    private void dispatchResult(RequestEntry entry, QuoteResponse response) {
        if (!response.isSuccessful()) {
            return;
        }
        int wantNum = entry.request.params.getCount();
        String key = buildKey(entry.request);
        if (entry.request.type == 8) {
            List<TransactionItem> tmp = listCache.get(key);
            // A refresh empties the cached list before the new items are appended.
            if (tmp != null && tmp.size() > 0 && entry.request.refresh) {
                tmp.clear();
            }
            if (response.getTransList() != null) {
                if (tmp == null) {
                    tmp = new ArrayList<>();
                }
                tmp.addAll(response.getTransList());
                // A count of zero or less caps the list at 500. For example, 480 cached plus 40
                // new makes 520, so only the last 500 appended are kept.
                if (wantNum <= 0) {
                    wantNum = 500;
                }
                if (tmp.size() > wantNum) {
                    tmp = new ArrayList<>(tmp.subList(tmp.size() - wantNum, tmp.size()));
                }
                listCache.put(key, tmp);
            }
            List<TransactionItem> cacheList = listCache.get(key);
            response.setTransList(cacheList);
        } else if (entry.request.type == 7) {
            List<TickItem> tmp = pageCache.get(key);
            if (tmp != null && tmp.size() > 0 && entry.request.refresh) {
                tmp.clear();
            }
            if (response.getTickList() != null) {
                if (tmp == null) {
                    tmp = new ArrayList<>();
                }
                tmp.addAll(response.getTickList());
                if (wantNum <= 0) {
                    wantNum = 500;
                }
                if (tmp.size() > wantNum) {
                    tmp = new ArrayList<>(tmp.subList(tmp.size() - wantNum, tmp.size()));
                }
                pageCache.put(key, tmp);
            }
            List<TickItem> cacheList = pageCache.get(key);
            response.setTickList(cacheList);
        } else if (entry.request.type == 50) {
            StockPageData tmp = stockPageCache.get(key);
            // A refresh takes the server page as it is, even null, and a null page then removes
            // the key below.
            if (entry.request.refresh) {
                // 重新拉取历史数据
                tmp = response.getStockPageData();
            } else {
                if (response.getStockPageData() != null && response.getStockPageData().items != null) {
                    if (tmp == null) {
                        tmp = new StockPageData();
                    }
                    if (tmp.items == null) {
                        tmp.items = new ArrayList<>();
                    }
                    // Merges by exact price: matching cached items gain the new volume, and an
                    // unmatched item is appended. For example, cached price 10.0 with volume 300
                    // plus incoming 10.0 with volume 50 gives 350.
                    for (StockPageData.VolPriceItem rItem : response.getStockPageData().items) {
                        boolean found = false;
                        for (StockPageData.VolPriceItem lItem : tmp.items) {
                            if (rItem.price == lItem.price) {
                                lItem.volume += rItem.volume;
                                found = true;
                            }
                        }
                        if (!found) {
                            tmp.items.add(rItem);
                        }
                    }
                    tmp.updateTime = response.getStockPageData().updateTime;
                }
            }
            // Unlike the lists, a count of zero or less means no cap; otherwise only the last
            // wantNum items are kept.
            if (wantNum > 0 && tmp != null && tmp.items != null && tmp.items.size() > wantNum) {
                tmp.items = new ArrayList<>(tmp.items.subList(tmp.items.size() - wantNum, tmp.items.size()));
            }
            if (tmp != null) {
                stockPageCache.put(key, tmp);
            } else {
                stockPageCache.remove(key);
            }
            response.setStockPageData(tmp);
        }
    }

    final class RequestEntry {
        NetRequest request;
        final QuoteCallback callback;

        RequestEntry(NetRequest request, QuoteCallback callback) {
            this.request = request;
            this.callback = callback;
        }
    }

    private String buildKey(NetRequest request) {
        // Only the first entry forms the key; for example, type 1 with name AB gives "1_AB".
        // Requests that share a first entry therefore share cache slots.
        return request.params.getType(0) + "_" + request.params.getName(0);
    }

    private void removeCache(RequestEntry entry) {
        String key = buildKey(entry.request);
        if (entry.request.type == 8) {
            listCache.remove(key);
        } else if (entry.request.type == 7) {
            pageCache.remove(key);
        }
    }

    private long computeTimeout(QueryParams params) {
        if(fixedTimeout) {
            return defaultTimeout;
        }
        // With no entries, the time reported for market 0 is used, or the default if that time is
        // zero or negative.
        if (params == null || params.size() == 0) {
            long latestTime = DataManager.getLatestTime(context, 0);
            return latestTime <= 0 ? defaultTimeout : latestTime;
        }
        long timeout = Long.MAX_VALUE;
        int size = params.size();
        for (int i = 0; i < size; i++) {
            // When a type has extra sessions, each of their codes is looked up instead of the type
            // itself. The smallest time wins, and non-positive times count as the default. For
            // example, times 5000 and 0 with a default of 3000 give 3000.
            if (MarketConfig.getExtraSessions(params.getType(i)) != null) {
                for (short setCode : MarketConfig.getExtraSessions(params.getType(i))) {
                    long latestTime = DataManager.getLatestTime(context, setCode);
                    if (latestTime <= 0) {
                        latestTime = defaultTimeout;
                    }
                    timeout = Math.min(timeout, latestTime);
                }
            } else {
                long latestTime = DataManager.getLatestTime(context, params.getType(i));
                if (latestTime <= 0) {
                    latestTime = defaultTimeout;
                }
                timeout = Math.min(timeout, latestTime);
            }
        }
        // Still Long.MAX_VALUE only if no code was looked up, such as when every extra-session
        // array is empty.
        return timeout == Long.MAX_VALUE ? defaultTimeout : timeout;
    }
}
