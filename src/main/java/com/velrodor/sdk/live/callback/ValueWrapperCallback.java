package com.velrodor.sdk.live.callback;

import com.velrodor.sdk.live.model.LiveContentResult;

/**
 * 返回LiveContentResult的接口回调
 *
 */
public interface ValueWrapperCallback {

    /**
     * 返回LiveContentResult的接口回调
     *
     * @param result 接口的返回对象
     */
    void onResult(LiveContentResult result);
}
