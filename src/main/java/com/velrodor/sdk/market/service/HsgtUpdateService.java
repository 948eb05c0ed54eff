/*
 * Downloads two quote lists at most once a day and stores them through CacheManager, tracking each
 * list's progress in syncStates at index 0 and index 1. start posts one request message per list
 * to the handler. Each quote callback posts its data back as a save message and marks its own
 * index. The shared update time is written only after both indexes reach success.
 */
package com.velrodor.sdk.market.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.market.db.CacheManager;

import java.util.List;

/**
 * 沪港通数据同步服务
 */
public class HsgtUpdateService extends ServiceBase {
    private final int southType = 1;
    private final int northType = 0;
    // 两类数据的请求状态：0 未请求，1 请求中，2 成功，3 失败
    private final byte[] syncStates = new byte[]{0, 0};

    public HsgtUpdateService(Context context, Looper looper) {
        super(context, looper);
    }

    @Override
    public void start() {
        if (!isUpdateDue()) {
            return;
        }
        // arg1 carries the syncStates index and arg2 the code sent in the query: 29 for index 0
        // and 30 for index 1.
        postMessage(0, northType, 29, null);
        postMessage(0, southType, 30, null);
    }

    /**
     * The update is due when at least 86,400,000 ms (24 hours) have passed since the stored time.
     * A missing or unparsable time reads as 0, so the first run is always due.
     */
    private boolean isUpdateDue() {
        return System.currentTimeMillis() - getUpdateTime() >= 24*60*60*1000;
    }

    @Override
    public boolean isFailed() {
        for (byte b : syncStates) {
            if (b == 3) {
                return true;
            }
        }
        return false;
    }

    private boolean allSucceeded() {
        for (byte b : syncStates) {
            if (b != 2) {
                return false;
            }
        }
        return true;
    }

    private void postMessage(int what, int arg1, int arg2, Object obj) {
        handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                requestHsgtData(msg.arg1, msg.arg2);
                break;
            case 1:
                saveHsgtList(msg.arg1, (List<StockQuote>) msg.obj);
                break;
        }
        return true;
    }

    private void requestHsgtData(final int index, final int code) {
        // Skips a list that is already in flight or already fetched, so a later start after a
        // partial failure re-requests only the failed list.
        if (syncStates[index] == 1 || syncStates[index] == 2) {
            return;
        }
        syncStates[index] = 1;
        QueryParams params = new QueryParams();
        params.setCode(code);
        params.setAdjust(true, null);
        params.setMode((byte) 2);
        QuoteFacade.requestType2Stock(context, params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                if (response.isSuccessful()) {
                    // Here arg1 carries the code, not the index, and saveHsgtList maps that code
                    // to the storage type.
                    postMessage(1, code, 0, response.getData());
                    syncStates[index] = 2;

                    // The time is saved only once both lists have succeeded; otherwise the stored
                    // time stays unchanged and the next start is still due.
                    if (allSucceeded()) {
                        saveUpdateTime(System.currentTimeMillis());
                    }
                } else {
                    syncStates[index] = 3;
                }
            }
        });
    }

    private void saveHsgtList(int setCode, List<StockQuote> list) {
        // 保存到数据库时，setCode 29 转化为类型1，其他转化为类型2
        int type = (setCode == 29) ? 1 : 2;
        CacheManager.getInstance(context).saveHsgtStocks(type, list);
    }

    private void saveUpdateTime(long time) {
        CacheManager.getInstance(context).putValue("hsgt_update_time", String.valueOf(time));
    }

    private long getUpdateTime() {
        String time = CacheManager.getInstance(context).getValue("hsgt_update_time");
        if (time != null) {
            try {
                return Long.valueOf(time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
