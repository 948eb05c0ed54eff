/*
 * Contract for components whose data refresh can be started, stopped, and switched by an active
 * flag.
 */
package com.zalronor.securities.market;

public interface ActiveRefreshable {

    void startRefreshData();

    void stopRefreshData();

    void setActiveState(boolean active);
}
