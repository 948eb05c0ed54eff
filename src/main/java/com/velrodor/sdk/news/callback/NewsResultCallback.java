/*
 * Receives the NewsResult for requestNewsByIds, requestNewsList and requestNewsBanner.
 */
package com.velrodor.sdk.news.callback;

import com.velrodor.sdk.news.model.NewsResult;

/**
 * 获取消息列表回调
 *
 */

public interface NewsResultCallback {
    void onResult(NewsResult result);
}
