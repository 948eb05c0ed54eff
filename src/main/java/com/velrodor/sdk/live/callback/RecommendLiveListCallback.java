package com.velrodor.sdk.live.callback;

import com.velrodor.sdk.live.model.RecommendLiveListResponse;

/**
 * 推荐直播列表的接口回调
 *
 */
public interface RecommendLiveListCallback {

    /**
     * 推荐直播列表的接口回调
     *
     * @param response 返回推荐直播结果的对象
     */
    void onResult(RecommendLiveListResponse response);
}
