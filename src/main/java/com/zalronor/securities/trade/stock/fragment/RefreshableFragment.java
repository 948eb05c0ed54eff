/*
 * Interface for fragments whose data refresh can be started and stopped.
 */
package com.zalronor.securities.trade.stock.fragment;

public interface RefreshableFragment {
    void startRefreshData();
    void stopRefreshData();
}
