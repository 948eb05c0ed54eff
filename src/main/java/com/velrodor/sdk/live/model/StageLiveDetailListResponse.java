/*
 * setStageLiveDetailList wraps the raw protocol list in a StageLiveDetailListInfo; a null argument
 * still stores a wrapper with total 0 and stageLives null.
 */
package com.velrodor.sdk.live.model;

import com.tormetra.protocol.FOUNDERSC.StageLiveDetailList;
import com.velrodor.sdk.http.core.BaseResult;

/**
 * 直播会场列表的回复
 *
 */
public class StageLiveDetailListResponse extends BaseResult {

    /**
     * 直播会场列表信息
     */
    public StageLiveDetailListInfo stageLiveDetailList;

    /**
     * 保存直播会场列表的值
     *
     * @param stageLiveDetailList 直播会场列表对象
     */
    public void setStageLiveDetailList(StageLiveDetailList stageLiveDetailList) {
        this.stageLiveDetailList = new StageLiveDetailListInfo(stageLiveDetailList);
    }
}
