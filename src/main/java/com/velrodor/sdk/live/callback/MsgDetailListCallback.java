package com.velrodor.sdk.live.callback;

import com.velrodor.sdk.live.model.MsgDetailListResponse;

/**
 * 直播消息列表的接口回调
 *
 */
public interface MsgDetailListCallback {

    /**
     * 直播消息列表的接口回调
     *
     * @param response 返回直播消息列表结果的对象
     */
    void onResult(MsgDetailListResponse response);
}
