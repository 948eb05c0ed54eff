/*
 * Sends a request over HTTP through a lazily built, process-wide request dispatcher and reports
 * the outcome through HttpCallback. A non-empty debug address replaces the request's address. A
 * response whose packet type marks it as compressed is decompressed, re-decoded and re-parsed
 * before the callback chooses success or failure. Instances only bind a context and callback to
 * the static sendRequest.
 */
package com.velrodor.sdk.market.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velrodor.sdk.address.DebugAddressStore;
import com.velrodor.sdk.market.compress.PacketDecompressor;
import com.velrodor.sdk.request.NetRequest;
import com.velrodor.sdk.index.convert.LogUtil;
import com.velrodor.sdk.index.convert.Lz4Util;
import com.velrodor.taf.request.Callback;
import com.velrodor.taf.request.Request;
import com.velrodor.taf.request.RequestDispatcher;
import com.velrodor.taf.request.Result;
import com.velrodor.taf.wup.WupRequest;

/**
 * HTTP网络请求<br>
 * 主要用于Socket连接失败时切换Http请求
 *
 */
public final class HttpNetwork {

    @SuppressLint("StaticFieldLeak")
    private static volatile RequestDispatcher tafClient;

    /**
     * Double-checked locking on the volatile field builds the dispatcher once, with up to 3 as its
     * numeric setting. Only the context from the first caller is passed to create, and every later
     * caller gets that same dispatcher.
     */
    private static RequestDispatcher getTafClient(Context context) {
        if (tafClient == null) {
            synchronized (HttpNetwork.class) {
                if (tafClient == null) {
                    tafClient = RequestDispatcher.create(context, 3, "UPMarketHttpNetwork");
                }
            }
        }
        return tafClient;
    }

    private final Context context;
    private final HttpCallback callback;

    HttpNetwork(Context context, HttpCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    void send(final NetRequest netRequest) {
        sendRequest(context, netRequest, callback);
    }

    public static void sendRequest(final Context context, final NetRequest netRequest, final HttpCallback callback) {
        // A null or empty debug address leaves the request's own address unchanged.
        String address = DebugAddressStore.getWupAddress(context);
        if (!TextUtils.isEmpty(address)) {
            netRequest.tafRequest.setAddress(address);
        }
        netRequest.tafRequest.setDispatcher(getTafClient(context)).asyncExecute(new Callback() {
            @Override
            public void onResponse(Request request, Result result) {
                if (result.wupResponse != null) {
                    WupRequest wupResponse = result.wupResponse;
                    try {
                        // Packet type 103 goes through PacketDecompressor and type 101 through
                        // LZ4. The buffer is then decoded again and parsed into a fresh success
                        // result. Any other type keeps the result the dispatcher produced.
                        if (wupResponse.getPacketType() == 103) {
                            wupResponse.decodeBuffer(PacketDecompressor.decompress(wupResponse.getBuffer()));
                            result = Result.success(netRequest.tafRequest.parseResponse(wupResponse), wupResponse);
                        } else if (wupResponse.getPacketType() == 101) {
                            wupResponse.decodeBuffer(Lz4Util.decompress(wupResponse.getBuffer()));
                            result = Result.success(netRequest.tafRequest.parseResponse(wupResponse), wupResponse);
                        }
                    } catch (Throwable e) {
                        LogUtil.logError(context, "UPMarketHttpNetwork", e.getMessage());
                    }
                }
                if (callback != null) {
                    if (result.isSuccess()) {
                        callback.onSuccess(netRequest, result, false);
                    } else {
                        // Every HTTP failure is reported with code -3 and the result's error,
                        // whatever caused it.
                        callback.onFailure(netRequest, -3, result.error);
                    }
                }
            }
        });
    }

    /**
     * HTTP回调函数
     */
    public interface HttpCallback {

        /**
         * 请求成功
         *
         * @param request   请求参数
         * @param result    响应对象
         * @param isSocket  是否从Socket获取数据
         */
        void onSuccess(NetRequest request, Result result, boolean isSocket);

        /**
         * 请求失败
         *
         * @param request   请求参数
         * @param errorCode 错误码
         * @param error     错误信息
         */
        void onFailure(NetRequest request, int errorCode, Throwable error);
    }
}
