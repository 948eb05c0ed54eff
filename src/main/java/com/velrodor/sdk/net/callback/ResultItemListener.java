/*
 * Callback interface that hands a PortfolioListResult back to the caller.
 */
package com.velrodor.sdk.net.callback;

import com.velrodor.sdk.portfolio.model.PortfolioListResult;

public interface ResultItemListener {

    void onResult(PortfolioListResult rsp);
}
