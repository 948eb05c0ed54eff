/*
 * Callback pair: success passes a PortfolioDetailInfo list; failure passes a message id and text.
 */
package com.velrodor.upadv.advisor.callback;

import java.util.List;

import com.velrodor.sdk.portfolio.model.PortfolioDetailInfo;

public interface AdvisorPortfolioListListener {
    void onAdvisorPortfolioListSuccess(List<PortfolioDetailInfo> list);
    void onAdvisorPortfolioListFail(int msgId , String msg);
}
