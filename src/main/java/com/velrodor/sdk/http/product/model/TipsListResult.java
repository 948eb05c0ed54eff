/*
 * Recommendation tips result that turns each returned TipsRecommendInfo into a RecommendTip.
 */
package com.velrodor.sdk.http.product.model;

import com.tormetra.protocol.FOUNDERSC.GetTipsRecommendListRsp;
import com.tormetra.protocol.FOUNDERSC.TipsRecommendInfo;
import com.velrodor.sdk.http.core.BaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表
 */
public class TipsListResult extends BaseResult{

    public List<RecommendTip> tips;

    public void parseResponse(GetTipsRecommendListRsp response) {
        // tips stays null, not empty, when the response or its data array is missing or the array
        // is empty.
        if (response == null)
            return;
        TipsRecommendInfo[] tipsInfos = response.data;
        if (tipsInfos == null)
            return;
        if (tipsInfos.length <= 0) {
            return;
        }
        this.tips = new ArrayList();
        // The tips keep the order of the service array.
        for (int i = 0; i < tipsInfos.length; i++)
            this.tips.add(new RecommendTip(tipsInfos[i]));
    }
}
