package com.velrodor.sdk.live.callback;

import com.velrodor.sdk.live.model.StageLiveDetailResponse;

/**
 * 直播会场详情的接口回调
 *
 */
public interface StageLiveDetailCallback {

    /**
     * 直播会场详情的接口回调
     *
     * @param response 返回直播会场详情的对象
     */
    void onResult(StageLiveDetailResponse response);
}
