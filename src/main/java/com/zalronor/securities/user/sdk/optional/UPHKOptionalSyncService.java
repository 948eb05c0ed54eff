/*
 * Synchronizes the watch list with the server as a started Service running on its own
 * HandlerThread. startSync sends an intent, and onStart queues it on SyncHandler, optionally 10
 * seconds later, dropping any sync still waiting. Each run either uploads the rows from
 * getUnsyncedOptionalStocks or, when there are none, pulls the server list, and stores the version
 * the server returns. After the run, the service stops itself for that start id.
 */
package com.zalronor.securities.user.sdk.optional;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.OptionalStock;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.zalronor.securities.user.sdk.db.UserDbManager;
import com.zalronor.securities.user.sdk.optional.PStock.GPSReq;
import com.zalronor.securities.user.sdk.optional.PStock.GPSRsp;
import com.zalronor.securities.user.sdk.optional.PStock.MyStock;
import com.zalronor.securities.user.sdk.optional.PStock.StockRequestFactory;
import com.zalronor.securities.user.sdk.optional.PStock.UPSReq;
import com.zalronor.securities.user.sdk.optional.PStock.UPSRsp;
import com.velrodor.base.crypto.StringSigner;
import com.velrodor.base.log.UPLogger;
import com.velrodor.taf.request.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股同步服务
 *
 */

@SuppressWarnings("unused")
public class UPHKOptionalSyncService extends Service {
    private static final String TAG = "UPHKOptionalSyncService";
    /**
     * 是否需要延迟一定时间再同步的参数名
     */
    private static final String EXTRA_NEED_DELAY = "extra_need_delay";
    /**
     * Written in onCreate and read from onStart and onDestroy. volatile keeps these references
     * visible across threads.
     */
    private volatile Looper looper;
    private volatile SyncHandler handler;

    /**
     * 开始同步自选股。
     *
     * @param needDelay 是否延迟执行同步
     */
    public static void startSync(Context context, boolean needDelay) {
        // Each call gives the service a new start id; onStart shows how overlapping requests
        // collapse into one run.
        Intent intent = new Intent(context, UPHKOptionalSyncService.class);
        intent.putExtra(EXTRA_NEED_DELAY, needDelay);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One worker thread per service instance, so syncs run one at a time and network calls
        // stay off the main thread.
        HandlerThread thread = new HandlerThread("UPHKOptionalSyncService");
        thread.start();
        looper = thread.getLooper();
        handler = new SyncHandler(looper);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent != null) {
            // obtainMessage() leaves what at 0, the code that removeMessages(0) clears, so any
            // pending request is dropped and only this one runs. Example: two calls with needDelay
            // true, 3 seconds apart, give a single sync about 10 seconds after the second call.
            Message msg = handler.obtainMessage();
            msg.arg1 = startId;
            msg.obj = intent;
            handler.removeMessages(0);
            boolean needDelay = intent.getBooleanExtra(EXTRA_NEED_DELAY, false);
            handler.sendMessageDelayed(msg, needDelay ? 10000L : 0L);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UPLogger.log(this, TAG, "onStartCommand");
        onStart(intent, startId);
        // START_NOT_STICKY means the system does not restart the service after killing it, so a
        // sync still waiting is lost.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the worker loop, which discards any sync still queued.
        looper.quit();
    }

    private void handleIntent(Intent intent) {
        UPLogger.log(this, TAG, "onHandleIntent");
        if (intent == null) {
            return;
        }
        syncOptional();
    }

    /**
     * Push and pull are exclusive in a run: while any local row is unsynced, server changes arrive
     * only through a statusCode 1 reply to the upload. With no logged-in user the method returns
     * before refreshing MyStockApi.
     */
    private void syncOptional() {
        UPLogger.log(this, TAG, "syncOptional");
        UserDbManager dbManager = UserDbManager.getInstance(getApplicationContext());
        String userId = "";
        UPHKUserManager manager = new UPHKUserManager(getApplicationContext());
        UserInfo info = manager.getUserInfo();
        if (info != null) {
            userId = info.userId;
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        String version = dbManager.getConfigVersion(userId);
        List<OptionalStock> unsyncedStocks = dbManager.getUnsyncedOptionalStocks(userId);

        // 有未同步的本地自选时先上传，否则拉取服务端自选
        if (unsyncedStocks != null && !unsyncedStocks.isEmpty()) {
            pushLocalOptional(userId, version, unsyncedStocks);
        } else {
            pullRemoteOptional(userId, version);
        }
        MyStockApi.refresh(getApplicationContext());
        UPLogger.log(this, TAG, "syncOptionalComplete");
    }

    /**
     * Sends the stored version and replaces local rows only when statusCode is 0 and the returned
     * version differs. Example: stored "5" with reply "5" leaves the database untouched, while
     * reply "6" deletes the user's rows, saves the returned items and stores "6".
     */
    private void pullRemoteOptional(String userId, String version) {
        //拉取自选
        StringSigner signer = new StringSigner("YOUR_SIGN_KEY");
        // The signature covers the user id and the current time, so each request carries a fresh
        // value.
        String sGUID = signer.sign(userId + "|" + System.currentTimeMillis());
        GPSReq req = new GPSReq(sGUID, false, version);
        Result<StockRequestFactory.GetMyStockResult> ret = new StockRequestFactory(getApplicationContext(), "stocketag").createGetMyStockTask(req).execute();
        if (ret.isSuccess()) {
            GPSRsp rsp = ret.data.rsp;
            if (rsp != null) {
                if (rsp.statusCode == 0) {
                    if (!TextUtils.equals(version, rsp.version)) {
                        // Rows are deleted before the items are checked, so a reply with a new
                        // version and no items leaves the user with no stored stocks.
                        UserDbManager.getInstance(getApplicationContext()).deleteOptionalStocks(userId);
                        if (rsp.items != null && rsp.items.length > 0) {
                            List<OptionalStock> optionalStocks = new ArrayList<>(rsp.items.length);
                            for (int i = 0; i < rsp.items.length; ++i) {
                                MyStock myStock = rsp.items[i];
                                OptionalStock stock = new OptionalStock();
                                stock.userId = userId;
                                stock.code = myStock.scode;
                                stock.platform = myStock.platform;
                                stock.groupId = myStock.groupid;
                                stock.setCode = myStock.marketid;
                                stock.position = myStock.position;
                                stock.status = myStock.status;
                                stock.deleteTime = myStock.deletetime;
                                stock.updateTime = myStock.updatetime;
                                stock.createTime = myStock.createtime;
                                optionalStocks.add(stock);
                            }
                            //保存自选
                            UserDbManager.getInstance(getApplicationContext()).saveOptionalStocks(optionalStocks);
                        }
                        // An empty or "-1" version is not stored, so the next pull sends the old
                        // version again.
                        if (!TextUtils.isEmpty(rsp.version) && !TextUtils.equals("-1", rsp.version)) {
                            UserDbManager.getInstance(getApplicationContext()).saveConfigVersion(userId, rsp.version);
                        }
                    }
                } else {
                    UPLogger.log(getApplicationContext(), TAG, "update optional failed statusCode : " + rsp.statusCode);
                }
            } else {
                UPLogger.log(getApplicationContext(), TAG, "update optional failed rsp is null");
            }
        } else {
            UPLogger.log(getApplicationContext(), TAG, "get optional failed ret : " + (ret.data == null ? "null" : String.valueOf(ret.data.statusCode)));
        }
    }

    /**
     * Converts each unsynced row to a MyStock field by field and uploads all of them in one
     * request. statusCode 0 means accepted, statusCode 1 makes the server list replace local rows,
     * and any other code, a null body or a failed call returns false with the rows left unsynced.
     * Those rows are uploaded again on the next run.
     */
    private boolean pushLocalOptional(String userId, String version, List<OptionalStock> unsyncedStocks) {
        if (unsyncedStocks == null || unsyncedStocks.isEmpty()) {
            return true;
        }
        MyStock[] items = new MyStock[unsyncedStocks.size()];
        for (int i = 0; i < unsyncedStocks.size(); ++i) {
            OptionalStock optionalStock = unsyncedStocks.get(i);
            MyStock myStock = new MyStock();
            myStock.scode = optionalStock.code;
            myStock.platform = optionalStock.platform;
            myStock.groupid = optionalStock.groupId;
            myStock.marketid = optionalStock.setCode;
            myStock.position = optionalStock.position;
            myStock.status = (short) optionalStock.status;
            myStock.deletetime = optionalStock.deleteTime;
            myStock.updatetime = optionalStock.updateTime;
            myStock.createtime = optionalStock.createTime;
            items[i] = myStock;
            UPLogger.log(getApplicationContext(), TAG, "update optional name is " + optionalStock.name);
        }

        //同步本地自选
        StringSigner signer = new StringSigner("YOUR_SIGN_KEY");
        String sGUID = signer.sign(userId + "|" + System.currentTimeMillis());

        UPSReq req = new UPSReq(sGUID, false, version, null, items);
        Result<StockRequestFactory.UpdateMyStockResult> ret = new StockRequestFactory(getApplicationContext(),
                "stocketag").createUpdateMyStockTask(req).execute();
        if (ret.isSuccess()) {
            UPSRsp rsp = ret.data.rsp;
            if (rsp != null) {
                UPLogger.log(getApplicationContext(), TAG, "update optional success statusCode is " + rsp.statusCode);
                if (rsp.statusCode == 0) {
                    if (!TextUtils.isEmpty(rsp.version) && !TextUtils.equals("-1", rsp.version)) {
                        //保存版本号
                        UserDbManager.getInstance(getApplicationContext()).saveConfigVersion(userId, rsp.version);
                        // needSync is cleared only when a usable version came back; otherwise the
                        // rows stay unsynced and are sent again on the next run.
                        for (OptionalStock stock : unsyncedStocks) {
                            stock.needSync = false;
                        }
                        //保存自选
                        UserDbManager.getInstance(getApplicationContext()).saveOptionalStocks(unsyncedStocks);
                    }
                } else if (rsp.statusCode == 1) {
                    //使用服务端返回的自选
                    if (rsp.items != null && rsp.items.length > 0) {
                        //清空自选
                        UserDbManager.getInstance(getApplicationContext()).deleteOptionalStocks(userId);
                        // Local rows are cleared only when the server sent items. The rows built
                        // here are marked as synced, so they are not pushed back on the next run.
                        List<OptionalStock> optionalStocks = new ArrayList<>(rsp.items.length);
                        for (int i = 0; i < rsp.items.length; ++i) {
                            MyStock myStock = rsp.items[i];
                            OptionalStock stock = new OptionalStock();
                            stock.userId = userId;
                            stock.code = myStock.scode;
                            stock.platform = myStock.platform;
                            stock.groupId = myStock.groupid;
                            stock.setCode = myStock.marketid;
                            stock.status = myStock.status;
                            stock.position = myStock.position;
                            stock.deleteTime = myStock.deletetime;
                            stock.updateTime = myStock.updatetime;
                            stock.createTime = myStock.createtime;
                            stock.needSync = false;
                            optionalStocks.add(stock);
                        }
                        //保存自选
                        UserDbManager.getInstance(getApplicationContext()).saveOptionalStocks(optionalStocks);
                    }
                    if (!TextUtils.isEmpty(rsp.version) && !TextUtils.equals("-1", rsp.version)) {
                        //保存版本号
                        UserDbManager.getInstance(getApplicationContext()).saveConfigVersion(userId, rsp.version);
                    }
                } else {
                    UPLogger.log(getApplicationContext(), TAG, "update optional failed statusCode : " + rsp.statusCode);
                    return false;
                }
                return true;
            } else {
                UPLogger.log(getApplicationContext(), TAG, "update optional failed rsp is null");
                return false;
            }
        } else {
            UPLogger.log(getApplicationContext(), TAG, "update optional failed ret : " + (ret.data == null ? "null" : String.valueOf(ret.data.statusCode)));
            return false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * stopSelf(startId) stops the service only if no newer start request has arrived, so a sync
     * still queued keeps the service running.
     */
    private final class SyncHandler extends Handler {
        public SyncHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            handleIntent((Intent) msg.obj);
            stopSelf(msg.arg1);
        }
    }
}
