/*
 * Receives the recommended trade circle groups on success, or a failure code and message, with -1
 * meaning no response.
 */
package com.velrodor.upadv.home.presenter;

import com.velrodor.sdk.http.group.model.GroupInfo;

import java.util.List;

public interface TradeCircleCallback {

    void onTradeCircleLoaded(List<GroupInfo> groupInfos);
    void onTradeCircleFailed(int result, String message);
}
