/*
 * Receives live room content along with a subscription state, or a failure code and message. It
 * also carries invokeJS calls that take an action string and an id.
 */
package com.velrodor.upadv.live.callback;

import com.velrodor.sdk.live.model.StageLiveContentInfo;

/**
 * 直播室的信息
 */

public interface LiveContentListener {

    void onStageLiveContentSuccess(StageLiveContentInfo liveContentInfo, int subscriptState);

    void onStageLiveContentFail(int errorCode, String message);


    void invokeJS(String action, int id);
}
