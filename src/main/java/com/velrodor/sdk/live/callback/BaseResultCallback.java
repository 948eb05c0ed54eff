package com.velrodor.sdk.live.callback;

import com.velrodor.sdk.http.core.BaseResult;

/**
 * 接口请求结果回调，统一返回BaseResult
 *
 */
public interface BaseResultCallback {
    /**
     * 接口请求结果回调，统一返回值类型
     *
     * @param result 基本的接口返回结果
     */
    void onResult(BaseResult result);
}
