/*
 * setStageLiveDetail wraps the raw protocol detail; a null argument still stores a
 * StageLiveDetailInfo with zero counters and null nested fields.
 */
package com.velrodor.sdk.live.model;

import com.tormetra.protocol.FOUNDERSC.StageLiveDetail;
import com.velrodor.sdk.http.core.BaseResult;

/**
 * 直播会场详情的回复
 *
 */
public class StageLiveDetailResponse extends BaseResult {

    /**
     * 直播会场详情的信息
     */
    public StageLiveDetailInfo stageLiveDetail;


    /**
     * 保存直播会场详情的值
     *
     * @param stageLiveDetail 直播会场详情对象
     */
    public void setStageLiveDetail(StageLiveDetail stageLiveDetail) {
        this.stageLiveDetail = new StageLiveDetailInfo(stageLiveDetail);
    }
}
