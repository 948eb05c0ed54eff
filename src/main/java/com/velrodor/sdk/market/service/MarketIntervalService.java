/*
 * Runs a repeating per-market timer that asks the server for its refresh interval and trading
 * flag, then writes the expiry time and version into StaticDataCache. scheduleInterval starts a
 * market once. Each handler message whose what is the market code sends one request. Every success
 * or failure callback schedules the next message for that market, so the loop continues without
 * further calls.
 */
package com.velrodor.sdk.market.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.SparseBooleanArray;

import com.velrodor.sdk.request.NetRequest;
import com.velrodor.sdk.request.RequestBuilder;
import com.velrodor.sdk.request.StaticDataCache;
import com.velrodor.sdk.market.network.HttpNetwork;
import com.velrodor.sdk.index.convert.ConvertUtil;
import com.velrodor.sdk.index.convert.LogUtil;
import com.velrodor.taf.protocol.HQSys.HIntervalReq;
import com.velrodor.taf.protocol.HQSys.HQSysClient;
import com.velrodor.taf.request.Result;

/**
 * SDK市场刷新时间服务。
 */
public final class MarketIntervalService extends ServiceBase implements HttpNetwork.HttpCallback {
    private final HQSysClient protocol;
    /**
     * Holds the markets already started. Entries are only ever added, so each market is started at
     * most once per instance.
     */
    private final SparseBooleanArray pendingCodes = new SparseBooleanArray();

    public MarketIntervalService(Context context, Looper looper) {
        super(context, looper);
        protocol = RequestBuilder.createBasicHqClient(context);
    }

    /**
     * 开始刷新某个市场在交易状态不同时的更新时间
     *
     * @param setCode 市场
     */
    public void scheduleInterval(int setCode) {
        if (isPending(setCode)) {
            return;
        }
        pendingCodes.put(setCode, true);
        scheduleMessage(setCode, 0);
    }

    /**
     * 判断某个市场是否在刷新更新时间
     * @param setCode 市场
     * @return 是否在刷新
     */
    private boolean isPending(int setCode) {
        return pendingCodes.get(setCode, false);
    }

    private void scheduleMessage(int setCode, long delay) {
        // Removing pending messages with the same what first keeps at most one queued refresh per
        // market; for example, a retry scheduled 60 s out is replaced by the new delay.
        handler.removeMessages(setCode);
        Message msg = handler.obtainMessage(setCode);
        handler.sendMessageDelayed(msg, delay);
    }

    @Override
    public boolean handleMessage(Message msg) {
        requestNextInterval(msg.what);
        return true;
    }

    /**
     * 请求下一个更新时间间隔
     * @param setCode 市场
     */
    private void requestNextInterval(int setCode) {
        LogUtil.logInfo(context, "UPMarketIntervalService", "---requestNextInterval--- setCode=" + setCode);

        HIntervalReq req = new HIntervalReq();

        req.stHeader = ConvertUtil.createHeader(context, setCode);

        // The request body is kept on NetRequest so that onSuccess and onFailure can recover the
        // market code from it.
        NetRequest request = new NetRequest(0, protocol.intervalRequest(req), req, null, null);
        HttpNetwork.sendRequest(context, request, this);
    }

    /**
     * 请求更新时间成功回调
     * @param request 请求
     * @param result 更新时间结果
     * @param isCache 是否是缓存结果
     */
    @Override
    public void onSuccess(NetRequest request, Result result, boolean isCache) {
        // The market code is read back from the header of the request that was sent, so the reply
        // reschedules the same market that asked.
        short setCode = ((HIntervalReq)request.body).stHeader.shtMarket;
        HQSysClient.IntervalResponse rsp = (HQSysClient.IntervalResponse) result.data;

        if (rsp.data != null) {
            // 请求数据后，保存更新时间
            LogUtil.logInfo(context, "UPMarketIntervalService", "---onResponse--- success: setCode=" + setCode
                    + ", _ret = " + rsp.ret + ", bTrading=" + rsp.data.bTrading + ", lInterval=" + rsp.data.lInterval);
            // Expiry is 0 while trading; otherwise lInterval is taken as seconds, so 30 becomes
            // 30,000 ms.
            StaticDataCache.setExpireTime(setCode, rsp.data.bTrading ? 0L : (rsp.data.lInterval * 1000L));
            StaticDataCache.setVersion(setCode, rsp.data.iSequence);
            // 若刷新间隔大于0 且 返回状态正常，则设置下一个刷新，否则10分钟后再刷新
            long interval = rsp.data.lInterval > 0 && rsp.ret == 0 ? rsp.data.lInterval * 1000L : 10 * 60 * 1000L;
            // With lInterval 30 and ret 0, the next request is sent in 30,000 ms. A zero or
            // negative interval, or a non-zero ret, falls back to 600,000 ms (10 minutes).
            scheduleMessage(setCode, interval);
        } else {
            // 返回的数据不合法时，1分钟后再请求数据
            LogUtil.logError(context, "UPMarketIntervalService", "---onResponse--- failed: _ret=" + rsp.ret);
            scheduleMessage(setCode, 60 * 1000L);
        }
    }

    /**
     * 请求更新时间失败回调
     * @param request 请求
     * @param errCode 错误码
     * @param throwable 捕获异常
     */
    @Override
    public void onFailure(NetRequest request, int errCode, Throwable throwable) {
        short setCode = ((HIntervalReq)request.body).stHeader.shtMarket;
        LogUtil.logError(context, "UPMarketIntervalService", "---onFailure--- failed: setCode=" + setCode
                + ", errCode=" + errCode + ", error=" + (throwable == null ? "null" : throwable.getMessage()));
        // 网络请求失败时，每隔1分钟重新请求一次
        scheduleMessage(setCode, 60 * 1000L);
    }

    // 按市场单独调度，启动时无需处理
    @Override
    public void start() {}
}
