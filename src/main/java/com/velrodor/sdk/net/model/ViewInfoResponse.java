/*
 * Wraps a protocol ViewInfoList as ViewInfoData in a BaseResult; even a null list yields a
 * non-null viewInfo with zeroed counters.
 */
package com.velrodor.sdk.net.model;

import com.tormetra.protocol.FOUNDERSC.ViewInfoList;
import com.velrodor.sdk.http.core.BaseResult;

public class ViewInfoResponse extends BaseResult {

    public ViewInfoData viewInfo;

    public void parse(ViewInfoList viewInfoList) {
        viewInfo = new ViewInfoData(viewInfoList);
    }
}
