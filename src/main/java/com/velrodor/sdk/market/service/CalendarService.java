/*
 * Keeps trade calendars for three markets in StaticDataCache, backed by a file cache. start()
 * loads the cached file if one exists. If the file is missing or at least 12 hours old, it also
 * requests a fresh calendar over HttpNetwork, with this class as the callback. The callbacks only
 * post messages, so storing and saving the response happen on the handler's looper. A failed
 * response or request is retried after one minute.
 */
package com.velrodor.sdk.market.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.velrodor.base.cache.FileCache;
import com.velrodor.base.utils.DateUtils;
import com.velrodor.sdk.request.NetRequest;
import com.velrodor.sdk.request.RequestBuilder;
import com.velrodor.sdk.request.StaticDataCache;
import com.velrodor.sdk.market.network.HttpNetwork;
import com.velrodor.sdk.index.convert.ConvertUtil;
import com.velrodor.sdk.index.convert.LogUtil;
import com.velrodor.taf.protocol.HQSys.CalendarApi;
import com.velrodor.taf.protocol.HQSys.GetMarketTradeCaleReq;
import com.velrodor.taf.protocol.HQSys.GetMarketTradeCaleRsp;
import com.velrodor.taf.protocol.HQSys.MarketTradeCaleUnit;
import com.velrodor.taf.protocol.HQSys.TradeCale;
import com.velrodor.taf.request.Result;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class CalendarService extends ServiceBase implements HttpNetwork.HttpCallback {
    /**
     * Message codes. postMessage drops any pending message with the same code before queuing a new
     * one.
     */
    private final int msgRequest = 0;
    private final int msgSave = 1;
    private final int msgLoadCache = 2;
    private final CalendarApi client;
    /**
     * Holds the last response, in the same file that isCacheStale checks by name and age.
     */
    private final FileCache<GetMarketTradeCaleRsp> cache;

    public CalendarService(Context context, Looper looper) {
        super(context, looper);
        client = RequestBuilder.createBasicHqClient(context);
        cache = new FileCache<>(context.getFilesDir(), "up_sdk_market_calendar_v2.dat");
    }

    /**
     * If the cache is fresh, state stays STATE_NONE and no request is sent, so a later start()
     * checks the file age again.
     */
    @Override
    public void start() {
        if (isStarted()) return;
        if (!isCacheStale()) return;
        state = STATE_STARTED;
        postMessage(msgRequest, null, 0L);
    }

    /**
     * Has a side effect: when the file exists it queues loading it, even if the file is then
     * judged stale. 43200000 ms is 12 hours, so a file written 13 hours ago is both loaded and
     * refreshed.
     */
    private boolean isCacheStale() {
        File cacheFile = new File(context.getFilesDir(), "up_sdk_market_calendar_v2.dat");
        if (!cacheFile.exists()) return true;
        postMessage(msgLoadCache, null, 0L);
        long cacheElapse = System.currentTimeMillis() - cacheFile.lastModified();
        if (cacheElapse < 43200000L) return false;
        return true;
    }

    private void postMessage(int msgWhat, Object obj, long delay) {
        handler.removeMessages(msgWhat);
        Message msg = handler.obtainMessage(msgWhat, obj);
        handler.sendMessageDelayed(msg, delay);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case msgRequest:
                requestTradeCalendar();
                break;
            // Publishes the calendar to StaticDataCache before writing the file.
            case msgSave:
                GetMarketTradeCaleRsp response = (GetMarketTradeCaleRsp) msg.obj;
                storeTradeCalendar(response);
                cache.save(response);
                break;
            case msgLoadCache:
                GetMarketTradeCaleRsp rsp = cache.load(new GetMarketTradeCaleRsp());
                if (rsp != null) storeTradeCalendar(rsp);
                break;
        }
        return true;
    }

    /**
     * A nonzero retCode or a missing body is handled like a network failure: state becomes FAILED
     * and the request is retried after 60000 ms.
     */
    @Override
    public void onSuccess(NetRequest request, Result result, boolean isCache) {
        CalendarApi.TradeCaleResult caleResult = (CalendarApi.TradeCaleResult) result.data;
        if (caleResult.response == null || caleResult.retCode != 0) {
            LogUtil.logError(context, "UPMarketCalendarService", "---onResponse--- failed: _ret=" + caleResult.retCode);
            state = STATE_FAILED;
            postMessage(msgRequest, null, 60000L);
            return;
        }
        LogUtil.logInfo(context, "UPMarketCalendarService", "---onResponse--- success");
        postMessage(msgSave, caleResult.response, 0L);
        state = STATE_DONE;
    }

    @Override
    public void onFailure(NetRequest request, int errCode, Throwable t) {
        LogUtil.logError(context, "UPMarketCalendarService", "---onFailure--- failed: errCode=" + errCode + ", error=" + (t == null ? "null" : t.getMessage()));
        state = STATE_FAILED;
        postMessage(msgRequest, null, 60000L);
    }

    /**
     * Requests markets 0, 2 and 64, all with the same date range from DateUtils around today.
     * Compression is turned off in the header.
     */
    private void requestTradeCalendar() {
        LogUtil.logInfo(context, "UPMarketCalendarService", "---requestTradeCalendar---");
        GetMarketTradeCaleReq req = new GetMarketTradeCaleReq();
        req.stHeader = ConvertUtil.buildHeader(context);
        req.stHeader.eCompress = 0;
        int beginDate = (int) DateUtils.getBeginDate(new Date(), 400);
        int endDate = (int) DateUtils.getEndDate(new Date(), 400);
        req.vMarketUnit = new MarketTradeCaleUnit[]{
                new MarketTradeCaleUnit((short) 0, beginDate, endDate),
                new MarketTradeCaleUnit((short) 2, beginDate, endDate),
                new MarketTradeCaleUnit((short) 64, beginDate, endDate)
        };
        NetRequest netRequest = new NetRequest(client.buildTradeCaleCall(req));
        HttpNetwork.sendRequest(context, netRequest, this);
    }

    /**
     * Entries with a null or empty calendar array are skipped, so putTradeCalendar is not called
     * for those markets.
     */
    private void storeTradeCalendar(GetMarketTradeCaleRsp calRsp) {
        if (calRsp.mapTradeCale == null) return;
        Iterator<Map.Entry<Short, TradeCale[]>> iterator = calRsp.mapTradeCale.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Short, TradeCale[]> entry = iterator.next();
            Short market = entry.getKey();
            TradeCale[] tradeCales = entry.getValue();
            if (tradeCales == null || tradeCales.length <= 0) continue;
            StaticDataCache.putTradeCalendar(market, tradeCales);
        }
    }
}
