/*
 * Receives a tapped portfolio's id and name, as UPAdvisorPortfolioAdapter passes them.
 */
package com.velrodor.upadv.advisor.adapter;

public interface PortfolioItemClickListener {
    public void onListItemClick(long id, String portfolioName);
}
