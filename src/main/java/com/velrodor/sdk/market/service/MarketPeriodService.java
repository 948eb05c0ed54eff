/*
 * Loads each market's trading-period tables into StaticDataCache, either from a file in the app's
 * files directory or from the server. start uses the file when it is younger than one hour.
 * Otherwise it sets state to 1 and requests fresh data. A good reply is posted back to the
 * handler, applied to StaticDataCache, then written to the file, and state becomes 2; any failure
 * sets state to 3. All StaticDataCache writes happen inside handleMessage.
 */
package com.velrodor.sdk.market.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.velrodor.base.cache.FileCache;
import com.velrodor.sdk.request.NetRequest;
import com.velrodor.sdk.request.RequestBuilder;
import com.velrodor.sdk.request.StaticDataCache;
import com.velrodor.sdk.market.network.HttpNetwork;
import com.velrodor.sdk.index.convert.ConvertUtil;
import com.velrodor.sdk.index.convert.LogUtil;
import com.velrodor.sdk.index.convert.ProtocolDataConverter;
import com.velrodor.taf.protocol.HQSys.HPeriodReq;
import com.velrodor.taf.protocol.HQSys.HPeriodRsp;
import com.velrodor.taf.protocol.HQSys.HQSysClient;
import com.velrodor.taf.protocol.HQSys.HTradePeriodTime;
import com.velrodor.taf.protocol.HQSys.HTradeTime;
import com.velrodor.taf.request.Result;

import java.io.File;
import java.util.Map;

/**
 * 股市交易日信息服务。
 */
public final class MarketPeriodService extends ServiceBase implements HttpNetwork.HttpCallback {
    private static final String FILENAME = "up_sdk_market_period_v1.dat";
    /**
     * One hour, 3,600,000 ms, measured against the cache file's last-modified time.
     */
    private static final long CACHE_DURATION = 60 * 60 * 1000;
    private final int requestWhat = 0;
    private final int resultWhat = 1;
    private final int cacheWhat = 2;
    private final HQSysClient protocol;
    private final FileCache<HPeriodRsp> periodCache;

    public MarketPeriodService(Context context, Looper looper) {
        super(context, looper);
        protocol = RequestBuilder.createBasicHqClient(context);
        periodCache = new FileCache<>(context.getFilesDir(), FILENAME);
    }

    @Override
    public void start() {
        if (isStarted()) {
            return;
        }
        // 每隔1小时更新一次
        if (!isCacheStale()) {
            // A fresh cache is applied without changing state and without a network request.
            sendMessage(cacheWhat, null);
            return;
        }

        state = 1;
        sendMessage(requestWhat, null);
    }

    /**
     * 判断缓存是否过期（保质期）
     * @return 是否过期
     */
    private boolean isCacheStale() {
        // Checks the same directory and file name that periodCache was built with; a missing file
        // counts as stale.
        File file = new File(context.getFilesDir(), FILENAME);
        if (!file.exists()) {
            return true;
        }
        return System.currentTimeMillis() - file.lastModified() >= CACHE_DURATION;
    }

    private void sendMessage(int what, Object obj) {
        // Dropping any queued message with the same what means only the newest request, result or
        // cache load is left waiting.
        handler.removeMessages(what);
        handler.obtainMessage(what, obj).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case requestWhat:
                requestTradePeriod();
                break;
            case resultWhat:
                // 请求到数据时，把数据存到本地
                HPeriodRsp rsp = (HPeriodRsp) msg.obj;
                // Applies the reply in memory first, then persists it so a start within the next
                // hour can reuse it.
                saveTradePeriods(rsp);
                periodCache.write(rsp);
                break;
            case cacheWhat:
                // 从本地缓存中读取数据
                HPeriodRsp cacheRsp = periodCache.read(new HPeriodRsp());
                // A null read result leaves StaticDataCache as it was.
                if (cacheRsp != null) {
                    saveTradePeriods(cacheRsp);
                }
                break;
        }
        return true;
    }

    /**
     * 刷新交易信息
     */
    private void requestTradePeriod() {
        LogUtil.logInfo(context, "UPMarketPeriodService", "---requestTradePeriod---");

        HPeriodReq req = new HPeriodReq();
        req.stHeader = ConvertUtil.createDefaultHeader(context);
        // 不进行压缩
        req.stHeader.eCompress = 0;
        NetRequest request = new NetRequest(protocol.periodRequest(req));
        HttpNetwork.sendRequest(context, request, this);
    }

    @Override
    public void onSuccess(NetRequest request, Result result, boolean isCache) {
        HQSysClient.PeriodResponse resp = (HQSysClient.PeriodResponse) result.data;
        // Only a non-null body with ret 0 counts as success. The data is handed to the handler
        // rather than applied on the callback's thread.
        if (resp.data != null && resp.ret == 0) {
            LogUtil.logInfo(context, "UPMarketPeriodService", "---onResponse--- success");
            sendMessage(resultWhat, resp.data);
            state = 2;
        } else {
            LogUtil.logError(context, "UPMarketPeriodService", "---onResponse--- failed: _ret=" + resp.ret);
            state = 3;
        }
    }

    @Override
    public void onFailure(NetRequest request, int errCode, Throwable throwable) {
        LogUtil.logError(context, "UPMarketPeriodService", "---onFailure--- failed: errCode="
                + errCode + ", error=" + (throwable == null ? "null" : throwable.getMessage()));
        state = 3;
    }

    /**
     * 将市场的交易日期时间信息刷新到缓存
     * @param rsp 返回的协议
     */
    private void saveTradePeriods(HPeriodRsp rsp) {
        // For each market key, the general periods are stored under the plain code, then each
        // typed period list under calcKey(setCode, type). Null keys or values are skipped, and a
        // null or empty map changes nothing.
        if (rsp.vTime == null || rsp.vTime.isEmpty()) return;
        for (Map.Entry<Short, HTradePeriodTime> entry : rsp.vTime.entrySet()) {
            Short setCodeObj = entry.getKey();
            HTradePeriodTime hTradePeriodTime = entry.getValue();
            if (setCodeObj == null || hTradePeriodTime == null) continue;

            // Unboxing happens after the null check above, so a null key cannot throw here.
            short setCode = setCodeObj;
            StaticDataCache.setTradeTimes(setCode, ProtocolDataConverter.toTradeTimes(hTradePeriodTime.vPeriod));
            if (hTradePeriodTime.mPeriod != null && hTradePeriodTime.mPeriod.size() > 0) {
                for (Map.Entry tradeTimeEntry : hTradePeriodTime.mPeriod.entrySet()) {
                    Short type = (Short) tradeTimeEntry.getKey();
                    HTradeTime[] hTradeTimes = (HTradeTime[]) tradeTimeEntry.getValue();
                    if (type == null || hTradeTimes == null) continue;
                    StaticDataCache.setTradeTimes(ProtocolDataConverter.calcKey(setCode, type),
                            ProtocolDataConverter.toTradeTimes(hTradeTimes));
                }
            }
        }
    }
}
