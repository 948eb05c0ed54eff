package com.velrodor.sdk.live.callback;

import com.velrodor.sdk.http.core.BaseResult;

/**
 * 接口请求失败回调
 *
 */
public interface BaseFailureCallback {
    /**
     * 接口请求失败回调
     *
     * @param result 基本的接口返回结果
     */
    void onError(BaseResult result);
}
