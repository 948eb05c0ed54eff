/*
 * Delivers a batch of messages with a flag for more, the last message id and a total. A failure
 * carries a code, a message and whether it came from a refresh.
 */
package com.velrodor.upadv.live.callback;

import com.velrodor.sdk.live.model.MsgDetailInfo;

import java.util.List;

/**
 * 直播室消息列表
 */

public interface StageLiveMessageListener {

    void onStageLiveMessageSuccess(List<MsgDetailInfo> stageLiveDetailInfoList, boolean isMore, long lastMsgId, int total);

    void onStageLiveMessageFail(int errorCode, String message, boolean isRefresh);

}
