package com.velrodor.sdk.live.callback;

import com.velrodor.sdk.live.model.LiveNoticeResult;

/**
 * 返回LiveNoticeResult的接口回调
 *
 */
public interface WrapperCallback {

    /**
     * 返回LiveNoticeResult的接口回调
     *
     * @param result 接口的返回对象
     */
    void onResult(LiveNoticeResult result);
}
