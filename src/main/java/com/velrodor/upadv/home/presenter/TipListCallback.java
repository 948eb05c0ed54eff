/*
 * Receives the recommended tips for a tag on success, or a failure code and message.
 */
package com.velrodor.upadv.home.presenter;

import com.velrodor.sdk.http.product.model.RecommendTip;

import java.util.List;

public interface TipListCallback {

    void onTipListLoaded(List<RecommendTip> tips);
    void onTipListFailed(int result, String message);
}
