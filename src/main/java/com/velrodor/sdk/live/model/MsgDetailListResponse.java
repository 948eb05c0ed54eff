/*
 * Wraps the protocol message list in a MsgDetailListInfo when set; a null argument still stores a
 * wrapper with total 0 and messages null.
 */
package com.velrodor.sdk.live.model;

import com.tormetra.protocol.FOUNDERSC.MsgDetailList;
import com.velrodor.sdk.http.core.BaseResult;

/**
 * 直播消息列表的回复
 *
 */
public class MsgDetailListResponse extends BaseResult {

    /**
     * 直播消息的详细消息列表
     */
    public MsgDetailListInfo detailList;


    /**
     * 保存直播消息的详细消息列表的值
     *
     * @param detailList 直播消息的详细消息列表对象
     */
    public void setDetailList(MsgDetailList detailList) {
        this.detailList = new MsgDetailListInfo(detailList);
    }
}
