/*
 * Keeps one shared instance that polls the account's holdings and pushes each result to weakly
 * held listeners, and separately loads and filters the IPO stock list. Polling starts when a
 * listener is added: scheduleRefresh posts message 0 to a Handler, handleMessage calls
 * refreshHoldings, and that request's callback posts the next run 3 seconds later. The cycle stops
 * once removeListener empties the listener list and sets the handler to null. loadStocks chains
 * two TradeManager queries and caches the filtered list until reset() or setLoaded(false).
 */
package com.zalronor.securities.trade.data;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.velrodor.hk.money.TradeManager;
import com.velrodor.hk.trade.data.model.IpoInfo;
import com.velrodor.hk.trade.data.model.IpoStock;
import com.velrodor.hk.trade.data.model.StockInfo2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 持仓股票管理<br/>
 *
 */
public class HoldingStockManager implements Handler.Callback {

    /**
     * Only reset() writes this field in this class, setting it back to 0.
     */
    public static long lastRefreshTime = 0;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile HoldingStockManager instance;

    /**
     * Holds the application context, so the long-lived singleton does not keep an Activity alive.
     */
    private Context context;

    /**
     * The same list object is handed to every listener. refreshHoldings refills it in place, so a
     * reference a listener kept sees later updates. reset() replaces it with a new list.
     */
    private List<StockInfo2> holdingStocks = new ArrayList<>();

    /**
     * Written only by filterStocks and handed directly to loadStocks callbacks, so all callers
     * share one instance.
     */
    private List<IpoStock> filteredStocks = new ArrayList<>();

    /**
     * Weak references keep registration from holding listeners in memory. Cleared entries are
     * dropped only when removeListenerRef walks the list.
     */
    private List<WeakReference<HoldingStockListener>> listeners = new ArrayList<>();

    /**
     * Non-null only while polling is active. refreshHoldings reposts only if this is still set, so
     * nulling it ends the 3-second loop.
     */
    private Handler handler;

    private TradeManager holdingApi;

    private boolean loaded = false;

    private UPHKUserManager userManager;

    private HoldingStockManager(Context context) {
        this.context = context.getApplicationContext();
        holdingApi = TradeManager.getInstance(this.context);
        userManager = new UPHKUserManager(this.context);
    }

    /**
     * The context argument is used only on the first call; later calls return the existing
     * instance.
     */
    public static HoldingStockManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HoldingStockManager.class) {
                if (instance == null) {
                    instance = new HoldingStockManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 注册持仓变化监听器
     */
    public void addListener(HoldingStockListener listener) {
        // Re-adding the same listener removes its old entry first, so it is registered once and
        // moved to the end of the list.
        storeListener(listener);
        if (listener != null) {
            scheduleRefresh();
            // Delivers the cached list at once, which is empty until the first poll succeeds.
            // Fresh data arrives through notifyListeners.
            listener.onHoldingStockChange(holdingStocks);
        }
    }

    /**
     * 解注册
     */
    public void removeListener(HoldingStockListener listener) {
        if (listener != null) {
            removeListenerRef(listener);
        }
        // Polling stops only when no entries remain. Entries whose referent was cleared are not
        // pruned when null is passed.
        if (listeners.isEmpty()) {
            if (handler != null) {
                handler.removeMessages(0);
            }
            handler = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            refreshHoldings();
        }
        // Message 0 is the only one posted here. Returning false lets the Handler's own
        // handleMessage also run.
        return false;
    }

    /**
     * Clears cached data and forces the next loadStocks to query again. It does not stop polling
     * or drop listeners.
     */
    public void reset() {
        holdingStocks = new ArrayList<>();
        filteredStocks = new ArrayList<>();
        loaded = false;
        lastRefreshTime = 0;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * 加载打新股票列表
     */
    public void loadStocks(final DataCallback<List<IpoStock>> callback) {
        // The cached branch returns the same filteredStocks instance without querying.
        if (loaded) {
            if (callback != null) {
                callback.onResult(new DataResult<List<IpoStock>>(0, filteredStocks, null));
            }
        } else {
            holdingApi.queryIpoStocks(0, "", "K", new DataCallback<List<IpoStock>>() {
                @Override
                public void onResult(final DataResult<List<IpoStock>> result) {
                    // Takes the second step only when isEmptyResult() is true and data is present.
                    // Otherwise the callback gets code -1 with null data, and loaded stays false
                    // so the next call queries again.
                    if (result.isEmptyResult() && result.getData() != null) {
                        final List<IpoStock> list = result.getData();
                        // 查询IPO的打新信息
                        holdingApi.queryIpo("K", new DataCallback<List<IpoInfo>>() {
                            @Override
                            public void onResult(DataResult<List<IpoInfo>> result2) {
                                if (result2.isEmptyResult() && list != null) {
                                    // pad stock codes
                                    CommonUtils.padStockCodes(result2.getData());

                                    // 过滤股票列表
                                    filterStocks(list, result2.getData());
                                    // Set only on the full-success path, so any failure in either
                                    // query leaves caching off.
                                    loaded = true;
                                    if (callback != null) {
                                        callback.onResult(new DataResult<List<IpoStock>>(0, filteredStocks, null));
                                    }
                                } else if (callback != null) {
                                    callback.onResult(new DataResult<List<IpoStock>>(-1, null, null));
                                }
                            }
                        });
                    } else if (callback != null) {
                        callback.onResult(new DataResult<List<IpoStock>>(-1, null, null));
                    }
                }
            });
        }
    }

    /**
     * 请求持仓
     */
    private void refreshHoldings() {
        // Each poll replaces the holdings only when the query succeeds. A failed poll keeps the
        // previous list and notifies no one.
        holdingApi.queryHoldings("", new DataCallback<List<StockInfo2>>() {
            @Override
            public void onResult(DataResult<List<StockInfo2>> result) {
                if (result.isEmptyResult() && result.getData() != null) {
                    holdingStocks.clear();
                    holdingStocks.addAll(result.getData());
                    notifyListeners();
                }
                if (handler != null) {
                    // Clears any pending message before posting, so at most one refresh is queued.
                    // The delay is 3 × 1000 = 3000 ms, and it is posted whether the query
                    // succeeded or failed.
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 3 * DateUtils.SECOND_IN_MILLIS);
                }
            }
        });
    }

    private void scheduleRefresh() {
        if (handler == null) {
            // The Handler is bound to the Looper of the thread that first calls addListener, and
            // polling runs on that thread.
            handler = new Handler(this);
        }
        // Avoids queuing a second refresh while one is pending. A request already in flight
        // without a queued message can still overlap with the one sent here.
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }

    private void storeListener(HoldingStockListener listener) {
        if (listener != null) {
            removeListenerRef(listener);
            listeners.add(new WeakReference<HoldingStockListener>(listener));
        }
    }

    /**
     * Matches by identity and also prunes entries whose referent was cleared, so it doubles as
     * cleanup.
     */
    private void removeListenerRef(HoldingStockListener listener) {
        Iterator<WeakReference<HoldingStockListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<HoldingStockListener> weakRef = iterator.next();
            HoldingStockListener tempListener = weakRef.get();
            if (tempListener == null || tempListener == listener) {
                iterator.remove();
            }
        }
    }

    private void notifyListeners() {
        // Passes the shared holdingStocks object itself, not a snapshot.
        List<StockInfo2> stocks = holdingStocks;
        for (WeakReference<HoldingStockListener> weakRef : listeners) {
            HoldingStockListener listener = weakRef.get();
            if (listener != null) {
                listener.onHoldingStockChange(stocks);
            }
        }
    }

    public int getUserFlag() {
        // Reads accountType from the current login info of UPHKUserManager.
        return userManager.getLoginInfo().accountType;
    }

    /**
     * 过滤股票列表，只保留状态为-1（无打新信息）或1的股票
     *
     * @param ipoStocks 打新股票列表
     * @param ipoInfos  打新信息列表
     */
    private void filterStocks(List<IpoStock> ipoStocks, List<IpoInfo> ipoInfos) {
        // An empty or null stock list returns before clearing, so filteredStocks keeps its
        // previous contents.
        if (ipoStocks == null || ipoStocks.isEmpty()) {
            return;
        }
        filteredStocks.clear();
        for (int i = 0; i < ipoStocks.size(); i++) {
            IpoStock stock = ipoStocks.get(i);
            String scode = stock.code;
            // Sets each stock's status, mutating the input objects, from the first IpoInfo whose
            // stockCode matches, or -1 if none does. For infos [{A,2},{B,1}] and stocks A, B, C: A
            // gets 2, B gets 1 (after briefly being set to -1 at j=0), and C gets -1.
            if (ipoInfos != null && !ipoInfos.isEmpty()) {
                for (int j = 0; j < ipoInfos.size(); j++) {
                    IpoInfo ipoInfo = ipoInfos.get(j);
                    if (TextUtils.equals(scode, ipoInfo.stockCode)) {
                        stock.status = ipoInfo.status;
                        break;
                    } else {
                        stock.status = -1;
                    }
                }
            } else {
                stock.status = -1;
            }
            // Continuing the example, A (status 2) is dropped and filteredStocks becomes [B, C].
            if (stock.status == -1 || stock.status == 1) {
                filteredStocks.add(stock);
            }
        }
    }

    /**
     * 持仓变化监听器
     */
    public interface HoldingStockListener {

        /**
         * 持仓股票列表变化
         *
         * @param holdings 持仓股票
         */
        void onHoldingStockChange(List<StockInfo2> holdings);
    }
}
