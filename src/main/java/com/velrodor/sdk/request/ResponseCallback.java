package com.velrodor.sdk.request;

import com.velrodor.taf.request.Result;

/**
 * 请求响应回调接口定义
 */
public interface ResponseCallback {

    /**
     * 成功
     *
     * @param request 请求
     * @param result 返回结果
     */
    void onResult(NetRequest request, Result result);

    /**
     * 失败
     *
     * @param request 请求
     * @param errorCode 错误码
     * @param e 异常，由TAF服务直接返回异常时
     */
    void onError(NetRequest request, int errorCode, Throwable e);

    /**
     * Called when a quote socket has connected.
     *
     * @param backStage whether the connection serves level-2 quotes
     */
    void onConnectionChanged(boolean backStage);
}
