package com.velrodor.sdk.live.callback;

import com.velrodor.sdk.live.model.LongValueResponse;

/**
 * 返回一个long类型值的接口回调
 *
 */
public interface LongValueCallback {

    /**
     * 返回一个long类型值的接口回调
     *
     * @param response 返回包含一个long类型值的对象
     */
    void onResult(LongValueResponse response);
}
