/*
 * Callback pair: success passes a StageLiveDetailInfo list; failure passes a message id and text.
 */
package com.velrodor.upadv.advisor.callback;

import com.velrodor.sdk.live.model.StageLiveDetailInfo;

import java.util.List;

public interface AdvisorLiveListListener {
    void onAdvisorLiveListSuccess(List<StageLiveDetailInfo> list);
    void onAdvisorLiveListFail(int msgId , String msg);
}
