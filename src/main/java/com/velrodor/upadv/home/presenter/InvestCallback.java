/*
 * View-side listener for the home invest list: its items on success, otherwise a result code and
 * message.
 */
package com.velrodor.upadv.home.presenter;

import com.velrodor.sdk.live.model.TgInfoItem;

import java.util.List;

public interface InvestCallback {

    void onInvestListLoaded(List<TgInfoItem> items);
    void onInvestListFailed(int result, String message);
}
