/*
 * Receives live recommendations as columns built by HomePresenter, with at most three in the
 * first, or a failure code and message.
 */
package com.velrodor.upadv.home.presenter;

import com.velrodor.sdk.live.model.RecommendLiveDetailInfo;

import java.util.List;

public interface LiveRecommendCallback {

    void onLiveRecommendLoaded(List<List<RecommendLiveDetailInfo>> liveList);
    void onLiveRecommendFailed(int result, String message);
}
