package com.velrodor.sdk.live.callback;

import com.velrodor.sdk.live.model.StageLiveDetailListResponse;

/**
 * 直播会场详情列表的接口回调
 *
 */
public interface StageLiveDetailListCallback {

    /**
     * 直播会场详情列表的接口回调
     *
     * @param response 返回直播会场详情列表的对象
     */
    void onResult(StageLiveDetailListResponse response);
}
