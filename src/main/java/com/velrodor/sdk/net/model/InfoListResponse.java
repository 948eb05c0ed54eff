/*
 * Wraps a protocol TgInfoList as TgInfoListData inside a BaseResult; each parse call replaces any
 * earlier infoList.
 */
package com.velrodor.sdk.net.model;

import com.tormetra.protocol.FOUNDERSC.TgInfoList;
import com.velrodor.sdk.http.core.BaseResult;

public class InfoListResponse extends BaseResult {

    public TgInfoListData infoList;

    public void parse(TgInfoList list) {
        infoList = new TgInfoListData(list);
    }
}
