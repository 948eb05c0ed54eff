/*
 * Receives the portfolio list result on the main thread; it may be null.
 */
package com.velrodor.sdk.portfolio.callback;

import com.velrodor.sdk.portfolio.model.PortfolioListResult;

/**
 * 获取组合数据的接口回调
 */
public interface PortfolioCallback {

    void onResult(PortfolioListResult result);
}
