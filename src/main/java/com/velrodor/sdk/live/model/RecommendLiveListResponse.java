/*
 * setRecommendLiveList wraps the raw protocol response in a RecommendLiveListInfo; passing null
 * still stores a wrapper with total 0 and list null, so the field is non-null after any call.
 */
package com.velrodor.sdk.live.model;

import com.tormetra.protocol.FOUNDERSC.RecommendLiveListRsp;
import com.velrodor.sdk.http.core.BaseResult;

/**
 * 推荐直播的回复
 *
 */
public class RecommendLiveListResponse extends BaseResult {

    /**
     * 推荐直播的信息
     */
    public RecommendLiveListInfo recommendLiveList;

    /**
     * 保存推荐直播列表数据
     *
     * @param recommendLive 推荐直播对象
     */
    public void setRecommendLiveList(RecommendLiveListRsp recommendLive) {
        this.recommendLiveList = new RecommendLiveListInfo(recommendLive);
    }
}
