/*
 * Receives the StockResult produced for a requestStock call.
 */
package com.velrodor.sdk.news.callback;

import com.velrodor.sdk.news.model.StockResult;

/**
 * 获取消息ID结果回调
 *
 */

public interface StockResultCallback {
    void onResult(StockResult result);
}
