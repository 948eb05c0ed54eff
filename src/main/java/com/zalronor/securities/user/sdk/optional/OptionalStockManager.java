/*
 * Keeps the user's watch-list stocks in a memory cache backed by the user database, and runs every
 * change in order on one background HandlerThread. Public methods only post messages to
 * workHandler. handleMessage hands each message to a private method that writes the database,
 * merges the result into stockCache, and posts listener callbacks and toasts to the main looper.
 * Reads such as isInOptional and getOptionalStocks run on the caller's thread and share stockCache
 * with the worker through lock. After a successful save for a logged-in user, the change is pushed
 * by starting UPHKOptionalSyncService, and login broadcasts trigger the same sync or a cache
 * reload.
 */
package com.zalronor.securities.user.sdk.optional;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalronor.securities.base.util.ToastHelper;
import com.zalronor.securities.user.sdk.AppResources;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.OptionalStock;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.zalronor.securities.user.sdk.db.UserDbManager;
import com.zalronor.securities.user.sdk.optional.PStock.GGLReq;
import com.zalronor.securities.user.sdk.optional.PStock.GGLRsp;
import com.zalronor.securities.user.sdk.optional.PStock.StockRequestFactory;
import com.zalronor.securities.user.sdk.optional.data.OptionalDataChangeListener;
import com.zalronor.securities.user.sdk.optional.data.OptionalDataListener;
import com.zalronor.securities.user.sdk.optional.data.PositionKeyFormatter;
import com.zalronor.securities.user.sdk.optional.jni.UPUniquePositionJNI;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.request.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 自选股数据管理类。<br></br>
 * 提供获取自选股数据的功能
 *
 */

public class OptionalStockManager implements Handler.Callback {

    /**
     * Message codes for workHandler, each handled by one case in handleMessage. WHAT_ADD_STOCKS
     * and WHAT_ADD_STOCKS_NOT_NEED_TOS both save stocks and differ only in whether the add-result
     * toast is shown.
     */
    private static final int WHAT_LOAD_DATA = 0;
    private static final int WHAT_REG_LISTENER = 1;
    private static final int WHAT_UNREG_LISTENER = 2;
    private static final int WHAT_ADD_STOCKS = 3;
    private static final int WHAT_REMOVE_STOCKS = 4;
    private static final int WHAT_UPDATE_STOCKS = 5;
    private static final int WHAT_REQUEST_DATA = 6;
    private static final int WHAT_RESET_OPTIONAL = 7;
    private static final int WHAT_LOAD_STOCK_LIMIT = 8;
    private static final int WHAT_ADD_STOCKS_NOT_NEED_TOS = 9;

    /**
     * Created lazily by getInstance. The constructor is also public, and each construction starts
     * its own worker thread and login receiver.
     */
    private static OptionalStockManager instance;

    /**
     * Guards the listener list and stockCache, which the work thread writes.
     */
    private final Object lock = new Object();

    /**
     * Set by loadFromDb on the worker thread, and set to an empty string when there is no user
     * info. Save, delete and update stamp it on each stock and use it to decide whether to start a
     * server sync.
     */
    private String userId;
    private Context context;
    /**
     * workHandler runs all mutations in arrival order on the worker thread, while mainHandler
     * carries listener callbacks and toasts back to the UI thread.
     */
    private Handler workHandler;
    private Handler mainHandler;
    /**
     * 自选股缓存
     */
    private List<OptionalStock> stockCache;
    /**
     * 自选股权限数量,默认1000
     */
    private int stockLimit = 1000;
    /**
     * 改变自选股的监听器列表
     */
    private List<OptionalDataChangeListener> listeners;

    /**
     * The cache load is queued before the limit request. The worker handles messages in order, so
     * userId and stockCache are set before any add or remove queued after construction runs.
     */
    public OptionalStockManager(Context context) {
        this.context = context;

        HandlerThread workThread = new HandlerThread("UPMarketCodeService_WorkThread");
        workThread.start();
        workThread.getLooper();

        workHandler = new Handler(workThread.getLooper(), this);
        mainHandler = new Handler(Looper.getMainLooper());
        registerLoginReceiver(context);

        refresh();
        requestLoadLimit();
    }

    /**
     * Passes the application context, so the shared instance keeps no reference to an Activity
     * handed in by the caller.
     */
    public static OptionalStockManager getInstance(Context context) {
        if (instance == null) {
            instance = new OptionalStockManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Runs on the worker thread. Each cast of msg.obj relies on the public sender pairing the
     * message code with the matching object type. Returning true tells Handler that the message
     * was consumed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_LOAD_DATA:
                loadFromDb();
                break;
            case WHAT_REG_LISTENER:
                registerListener((OptionalDataChangeListener) msg.obj);
                break;
            case WHAT_UNREG_LISTENER:
                unregisterListener((OptionalDataChangeListener) msg.obj);
                break;
            case WHAT_ADD_STOCKS:
                saveStocks((List<OptionalStock>) msg.obj, false);
                break;
            case WHAT_REMOVE_STOCKS:
                deleteStocks((List<OptionalStock>) msg.obj);
                break;
            case WHAT_UPDATE_STOCKS:
                applyStockUpdates((List<OptionalStock>) msg.obj);
                break;
            case WHAT_REQUEST_DATA:
                loadSortedStocks((OptionalDataListener) msg.obj);
                break;
            case WHAT_RESET_OPTIONAL:
                resetStocks((List<OptionalStock>) msg.obj);
                break;
            case WHAT_LOAD_STOCK_LIMIT:
                loadStockLimit();
                break;
            case WHAT_ADD_STOCKS_NOT_NEED_TOS:
                saveStocks((List<OptionalStock>) msg.obj, true);
            default:
                break;
        }
        return true;
    }

    /**
     * On the login-state broadcast, syncs with the server when a user is logged in and otherwise
     * reloads the cache. Both paths hand the work off instead of doing it inside onReceive.
     */
    private void registerLoginReceiver(final Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if ("BEINIU.ACTION_LOGIN_STATE_CHANGE".equals(action)) {
                    onLoginStateChanged();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("BEINIU.ACTION_LOGIN_STATE_CHANGE");
        context.registerReceiver(receiver, filter);
    }

    /**
     * Queued behind refresh in the constructor. The network call in loadStockLimit blocks the
     * worker, so every later message waits for it to finish.
     */
    private void requestLoadLimit() {
        workHandler.obtainMessage(WHAT_LOAD_STOCK_LIMIT).sendToTarget();
    }

    /**
     * 刷新自选股缓存数据，同步数据库中的自选股
     */
    public void refresh() {
        workHandler.obtainMessage(WHAT_LOAD_DATA).sendToTarget();
    }

    /**
     * 增加自选改变监听器
     */
    public void addListener(OptionalDataChangeListener listener) {
        // The listener is added on the worker thread, so it is registered only after earlier
        // queued messages have run. registerListener then sends it the current list.
        workHandler.obtainMessage(WHAT_REG_LISTENER, listener).sendToTarget();
    }

    /**
     * 移除自选改变监听器
     */
    public void removeListener(OptionalDataChangeListener listener) {
        workHandler.obtainMessage(WHAT_UNREG_LISTENER, listener).sendToTarget();
    }


    /**
     * 添加股票自选
     */
    public void addStock(int marketId, String code, String name, int desc) {
        // Only identity and display fields are set here. saveStocks fills in the user, status,
        // position and timestamps before writing.
        OptionalStock stock = new OptionalStock();
        stock.setCode = marketId;
        stock.code = code;
        stock.name = name;
        stock.extra = desc;

        List<OptionalStock> stocks = new ArrayList<>(1);
        stocks.add(stock);

        submitStocks(stocks, false);
    }

    /**
     * 提交自选
     *
     * @param options   自选列表
     * @param isNotNeedTos 是否不显示添加结果的提示
     */
    public void submitStocks(List<OptionalStock> options,boolean isNotNeedTos) {
        if(isNotNeedTos){
            workHandler.obtainMessage(WHAT_ADD_STOCKS_NOT_NEED_TOS, options).sendToTarget();
        }else{
            workHandler.obtainMessage(WHAT_ADD_STOCKS, options).sendToTarget();
        }
    }

    /**
     * 移除股票自选
     */
    public void removeStock(int marketId, String code) {
        // Only market and code are filled in, because deleteStocks matches cache entries on these
        // two fields to copy the stored position.
        OptionalStock stock = new OptionalStock();
        stock.setCode = marketId;
        stock.code = code;

        List<OptionalStock> stocks = new ArrayList<>(1);
        stocks.add(stock);
        removeStocks(stocks);
    }

    /**
     * 移除股票自选
     */
    public void removeStocks(List<OptionalStock> stocks) {
        workHandler.obtainMessage(WHAT_REMOVE_STOCKS, stocks).sendToTarget();
    }


    public void onLoginStateChanged() {
        syncWithServer(false);
    }

    /**
     * needDelay asks the service to wait 10 seconds before syncing. Without a logged-in user, only
     * the local cache is reloaded, and that reload also resets userId to empty.
     */
    public void syncWithServer(boolean needDelay) {
        UPHKUserManager manager = new UPHKUserManager(context);
        UserInfo info = manager.getUserInfo();
        if (info != null && !TextUtils.isEmpty(info.userId)) {
            UPHKOptionalSyncService.startSync(context, needDelay);
        } else {
            refresh();
        }
    }

    /**
     * 使用更新后的自选
     */
    public void updateStocks(List<OptionalStock> stocks) {
        workHandler.obtainMessage(WHAT_UPDATE_STOCKS, stocks).sendToTarget();
    }

    /**
     * 请求经过排序的自选信息
     */
    public void requestSortedStocks(OptionalDataListener listener) {
        workHandler.obtainMessage(WHAT_REQUEST_DATA, listener).sendToTarget();
    }

    /**
     * 重置自选
     */
    public void resetOptional(List<OptionalStock> stocks) {
        workHandler.obtainMessage(WHAT_RESET_OPTIONAL, stocks).sendToTarget();
    }

    /**
     * 判断是否在自选里
     */
    public boolean isInOptional(int marketId, String code) {
        // Locally deleted entries stay in the cache with status 0 (see deleteStocks), so only
        // status 1 counts as present. Example: after removeStock(1, code) succeeds, the cached
        // entry is replaced by its status-0 copy and this returns false.
        synchronized (lock) {
            //防止stockCache为空时的空指针异常
            if (stockCache == null || stockCache.isEmpty()) {
                return false;
            }
            for (int i = 0; i < stockCache.size(); ++i) {
                OptionalStock optionalStock = stockCache.get(i);
                if (optionalStock.setCode == marketId
                        && TextUtils.equals(optionalStock.code, code)
                        && optionalStock.status == 1) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 获取自选列表
     */
    public List<OptionalStock> getOptionalStocks() {
        // Returns null when the cache is null or empty, but an empty list when the cache holds
        // only deleted entries, so callers must handle both cases. The result is a new list sorted
        // ascending by comparePositions, and it holds the same OptionalStock objects as the cache.
        synchronized (lock) {
            if (stockCache == null || stockCache.isEmpty()) {
                return null;
            }
            List<OptionalStock> optionalStocks = new ArrayList<>();
            for (int i = 0; i < stockCache.size(); ++i) {
                //只保留未删除的自选
                if (stockCache.get(i).status == 1) {
                    optionalStocks.add(stockCache.get(i));
                }
            }
            //通过比较两个股票的Position进行排序
            Collections.sort(optionalStocks, new Comparator<OptionalStock>() {
                @Override
                public int compare(OptionalStock o1, OptionalStock o2) {
                    return UPUniquePositionJNI.comparePositions(o1.position, o2.position);
                }
            });
            return optionalStocks;
        }
    }

    /**
     * Reads the database instead of stockCache, drops deleted entries, and sorts with the
     * arguments swapped, giving the reverse of getOptionalStocks' order. Nothing is posted when
     * the listener is null, no user is loaded, or no active stock exists, so in those cases the
     * listener is never called.
     */
    private void loadSortedStocks(final OptionalDataListener listener) {
        //无监听器或者未登录用户不处理
        if (listener == null || TextUtils.isEmpty(userId)) {
            return;
        }
        UserDbManager dbManager = UserDbManager.getInstance(context);
        List<OptionalStock> stocks = dbManager.getOptionalStocks("");

        if (stocks == null || stocks.isEmpty()) {
            return;
        }
        final List<OptionalStock> optionalStocks = new ArrayList<>();
        //只保留未删除的自选
        for (int i = 0; i < stocks.size(); ++i) {
            if (stocks.get(i).status == 1) {
                optionalStocks.add(stocks.get(i));
            }
        }
        if (optionalStocks.isEmpty()) {
            return;
        }
        //通过比较两个股票的Position进行倒序排序
        Collections.sort(optionalStocks, new Comparator<OptionalStock>() {
            @Override
            public int compare(OptionalStock o1, OptionalStock o2) {
                return UPUniquePositionJNI.comparePositions(o2.position, o1.position);
            }
        });

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onOptionalDataUpdate(optionalStocks);
            }
        });
    }

    /**
     * Saves the given stocks through saveStocks, including its limit check and toast, before the
     * delete call runs. Neither the cache nor the listeners are updated after the delete.
     */
    private void resetStocks(List<OptionalStock> stocks) {
        if (stocks != null && !stocks.isEmpty()) {
            saveStocks(stocks, false);
        }
        //清空自选
        UserDbManager.getInstance(context).deleteOptionalStocks("");
    }

    /**
     * The initial callback calls getOptionalStocks only when it runs on the main thread, so it may
     * receive null while the cache is empty.
     */
    private void registerListener(final OptionalDataChangeListener listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            listeners.add(listener);
        }
        //监听后返回变化
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onOptionalDataChange(getOptionalStocks());
            }
        });
    }

    private void unregisterListener(OptionalDataChangeListener listener) {
        synchronized (lock) {
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Replaces the whole cache with the current user's rows and refreshes userId, then notifies
     * listeners. If the list is null or empty, listeners receive null.
     */
    private void loadFromDb() {
        UPHKUserManager manager = new UPHKUserManager(context);
        UserInfo info = manager.getUserInfo();
        userId = info != null ? info.userId : "";
        List<OptionalStock> stocks = UserDbManager.getInstance(context).getOptionalStocks(userId);
        synchronized (lock) {
            stockCache = stocks;
        }
        notifyListeners();
    }

    /**
     * Makes a synchronous request on the worker thread. On failure or a null response body,
     * stockLimit keeps its previous value, which starts at 1000.
     */
    private void loadStockLimit() {
        GGLReq req = new GGLReq(TAFManager.getXUA(context), TAFManager.getGUIDString(context));
        Result<StockRequestFactory.GroupLimitResult> ret = new StockRequestFactory(context,
                "stocketag").createGroupLimitTask(req).execute();
        if (ret.isSuccess()) {
            GGLRsp rsp = ret.data.rsp;
            if (rsp != null) {
                stockLimit = rsp.iNum;
            }
        }
    }

    /**
     * Takes the sorted active list on the worker thread before posting, so every listener gets the
     * same list even if the cache changes before the runnable runs. The loop holds lock on the
     * main thread; Java monitors are reentrant, so a callback that calls isInOptional re-enters
     * without blocking.
     */
    private void notifyListeners() {
        final List<OptionalStock> stocks = getOptionalStocks();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (listeners != null && !listeners.isEmpty()) {
                        for (int i = 0; i < listeners.size(); ++i) {
                            OptionalDataChangeListener listener = listeners.get(i);
                            listener.onOptionalDataChange(stocks);
                        }
                    }
                }
            }
        });
    }

    /**
     * 加入自选
     */
    private void saveStocks(List<OptionalStock> stocks, final boolean isNotNeedTos) {
        // The limit check adds the cached active count to the number being added, and runs only
        // when at least one active stock exists. Example: 998 active plus 3 new gives 1001 > 1000,
        // so a toast is shown and nothing is saved, while 998 plus 2 gives 1000 and the save
        // proceeds.
        if (stocks != null && !stocks.isEmpty()) {
            List<OptionalStock> options = getOptionalStocks();
            if(options!=null && !options.isEmpty()){
                int count = options.size() + stocks.size();
                if(count > stockLimit){
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (context != null) {
                                Toast.makeText(context,AppResources.StringResources.optional_add_more_than_limit,Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    return;
                }
            }

            // One timestamp is shared by the whole batch, so created and updated times match
            // across it.
            String userId = this.userId;
            long timeMillis = System.currentTimeMillis();
            // Positions are chained. The first new stock's position is derived from the first
            // stock in ascending order, and each later one from the position just computed, using
            // that stock's key. With no active stock, the first one gets an initial position from
            // its key alone.
            String position = "";
            if (options != null && !options.isEmpty()) {
                position = options.get(0).position;
            }
            for (int i = 0; i < stocks.size(); ++i) {
                OptionalStock stock = stocks.get(i);
                String key = PositionKeyFormatter.format(String.valueOf(stock.setCode), String.valueOf(stock.groupId), stock.code, userId);
                if (TextUtils.isEmpty(position)) {
                    position = UPUniquePositionJNI.computeInitialPosition(key);
                } else {
                    position = UPUniquePositionJNI.extractBefore(position, key);
                }
                stock.userId = userId == null ? "" : userId;
                stock.status = 1;
                stock.position = position;
                stock.updateTime = timeMillis;
                stock.createTime = timeMillis;
                stock.deleteTime = 0L;
                stock.platform = "android";
                // needSync marks the row as not yet pushed; the sync service clears it after the
                // server accepts the upload.
                stock.needSync = true;
            }
            // The cache and listeners change only when the database write succeeds, so a failed
            // write leaves memory as it was.
            final boolean isSuccess = UserDbManager.getInstance(context).saveOptionalStocks(stocks);
            if (isSuccess) {
                mergeIntoCache(stocks);
                notifyListeners();
            }
            // The result toast is shown for both success and failure unless isNotNeedTos is set;
            // the over-limit toast above is shown regardless of that flag.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        if(!isNotNeedTos){
                            Toast.makeText(context,isSuccess?AppResources.StringResources.optional_add_success : AppResources.StringResources.optional_add_failed,Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                });

            // A successful change for a logged-in user starts the sync service at once. Without a
            // user, the change stays local.
            if (isSuccess && !TextUtils.isEmpty(userId)) {
                onLoginStateChanged();
            }
        }
    }

    /**
     * Upserts by market id and code only: a matching entry is replaced by the new object,
     * otherwise the new object is appended. groupId is not part of the match. The cost is n×m
     * comparisons for n new and m cached stocks.
     */
    private void mergeIntoCache(List<OptionalStock> stocks) {
        synchronized (lock) {
            if (stockCache == null || stockCache.isEmpty()) {
                stockCache = new ArrayList<>();
                stockCache.addAll(stocks);
            } else {
                for (int i = 0; i < stocks.size(); ++i) {
                    OptionalStock newStock = stocks.get(i);
                    boolean find = false;
                    for (int j = 0; j < stockCache.size(); ++j) {
                        OptionalStock oldStock = stockCache.get(j);
                        if (oldStock.setCode == newStock.setCode
                                && TextUtils.equals(oldStock.code, newStock.code)) {
                            stockCache.set(j, newStock);
                            find = true;
                            break;
                        }
                    }
                    if (!find) {
                        stockCache.add(newStock);
                    }
                }
            }
        }
    }

    /**
     * Removal is a soft delete: rows are saved with status 0 and a deleteTime instead of being
     * removed. This lets the deletion be uploaded, and isInOptional and getOptionalStocks filter
     * such rows out.
     */
    private void deleteStocks(List<OptionalStock> stocks) {
        if (stocks != null && !stocks.isEmpty()) {
            String userId = this.userId;
            long timeMillis = System.currentTimeMillis();
            for (int i = 0; i < stocks.size(); ++i) {
                OptionalStock stock = stocks.get(i);
                stock.userId = userId == null ? "" : userId;
                stock.status = 0;
                stock.updateTime = timeMillis;
                stock.deleteTime = timeMillis;
                stock.needSync = true;
                stock.platform = "android";
                // The removal request carries only market and code, so the cached position is
                // copied onto it to keep the stored row's ordering key.
                if (stockCache != null && !stockCache.isEmpty()) {
                    for (int j = 0; j < stockCache.size(); ++j) {
                        OptionalStock oldStock = stockCache.get(j);
                        if (oldStock.setCode == stock.setCode
                                && TextUtils.equals(oldStock.code, stock.code)) {
                            stock.position = oldStock.position;
                            break;
                        }
                    }
                }
            }
            final boolean isSuccess = UserDbManager.getInstance(context).saveOptionalStocks(stocks);
            if (isSuccess) {
                mergeIntoCache(stocks);
                notifyListeners();
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastHelper toastHelper = new ToastHelper(context, 0);
                        if(isSuccess){
                            toastHelper.setStatus(AppResources.DrawableResources.up_hk_icon_success,context.getString(AppResources.StringResources.optional_remove_success)).show();
                        }else{
                            toastHelper.setStatus(AppResources.DrawableResources.up_hk_icon_errors,context.getString(AppResources.StringResources.optional_remove_failed)).show();
                        }
                    }
                }
            });
            if (isSuccess && !TextUtils.isEmpty(userId)) {
                onLoginStateChanged();
            }
        }
    }

    /**
     * Keeps the caller's status, position and createTime, and refreshes only platform, user,
     * updateTime and needSync. Unlike add and remove, it shows no toast.
     */
    private void applyStockUpdates(List<OptionalStock> stocks) {
        if (stocks != null && !stocks.isEmpty()) {
            String userId = this.userId;
            long timeMillis = System.currentTimeMillis();
            for (int i = 0; i < stocks.size(); ++i) {
                OptionalStock stock = stocks.get(i);
                stock.platform = "android";
                stock.userId = userId == null ? "" : userId;
                stock.updateTime = timeMillis;
                stock.needSync = true;
            }
            final boolean isSuccess = UserDbManager.getInstance(context).saveOptionalStocks(stocks);
            if (isSuccess) {
                mergeIntoCache(stocks);
                notifyListeners();
            }
            if (isSuccess && !TextUtils.isEmpty(userId)) {
                onLoginStateChanged();
            }
        }
    }
}
