/*
 * Delivers a list of live room details together with a total count, or an error code and message
 * on failure.
 */
package com.velrodor.upadv.live.callback;

import com.velrodor.sdk.live.model.StageLiveDetailInfo;

import java.util.List;

/**
 * 直播室列表
 */

public interface LiveListListener {

    void onStageLiveListSuccess(List<StageLiveDetailInfo> stageLiveDetailInfoList, int total);

    void onStageLiveListFail(int errorCode, String message);

}
