/*
 * Callbacks for a live room's detail load, either info with a subscription state or an error code
 * and message. It also carries bottom texts with their visibility values and a signal that joining
 * is done.
 */
package com.velrodor.upadv.live.callback;

import com.velrodor.sdk.live.model.StageLiveDetailInfo;

/**
 * 直播室基础数据
 */

public interface StageLiveDetailListener {

    void onStageLiveDetailSuccess(StageLiveDetailInfo stageLiveDetailInfo, int subscriptState);

    void onStageLiveDetailFail(int errorCode, String message);

    void setBottomData(String text, String text1, int textVisibility, int text1Visibility);

    void onJoinDone();
}
