/*
 * Portfolio list reply; setPortfolioList wraps a non-null PortfolioList in a PortfolioListInfo and
 * ignores null, keeping any earlier value.
 */
package com.velrodor.sdk.portfolio.model;

import com.tormetra.protocol.FOUNDERSC.PortfolioList;
import com.velrodor.sdk.http.core.BaseResult;

public class PortfolioListResult extends BaseResult {

    public PortfolioListInfo portfolioList;

    public void setPortfolioList(PortfolioList portfolioList) {
        if (portfolioList != null) {
            this.portfolioList = new PortfolioListInfo(portfolioList);
        }
    }
}
