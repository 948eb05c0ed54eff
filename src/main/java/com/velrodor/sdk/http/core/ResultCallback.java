/*
 * Single-method callback through which a finished request delivers its BaseResult.
 */
package com.velrodor.sdk.http.core;

/**
 * 结果回调
 */
public interface ResultCallback {
    void onResult(BaseResult baseResult);
}
