package com.velrodor.upadv.base.store;

/**
 * Base of the presenters that hold listeners: dispose drops them, destroy ends the presenter.
 */
public class StoreHolder {
    public void dispose() {
    }

    public void destroy() {
    }
}
