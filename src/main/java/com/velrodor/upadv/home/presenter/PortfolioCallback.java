/*
 * Receives the home portfolio list, possibly null on success, or a failure code and message.
 */
package com.velrodor.upadv.home.presenter;

import com.velrodor.sdk.portfolio.model.PortfolioDetailInfo;

import java.util.List;

public interface PortfolioCallback {

    void onPortfolioLoaded(List<PortfolioDetailInfo> portfolios);
    void onPortfolioFailed(int result, String message);
}
