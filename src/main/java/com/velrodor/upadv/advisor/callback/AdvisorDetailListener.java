/*
 * Callback pair: success passes a TgDetailInfo; failure passes a message id and text.
 */
package com.velrodor.upadv.advisor.callback;

import com.velrodor.sdk.live.model.TgDetailInfo;

public interface AdvisorDetailListener {
    void onAdvisorDetailSuccess(TgDetailInfo info);//专家详情反馈
    void onAdvisorDetailFail(int msgId, String msg);
}
