/*
 * Two callbacks that let a host switch between its empty view and its result view.
 */
package com.velrodor.upadv.search.adapter;

public interface SearchStateListener {
    void onShowEmpty();

    void onShowData();
}
