/*
 * Wraps a protocol TgDetail in a TgDetailInfo held in detail, so the detail travels as a
 * BaseResult.
 */
package com.velrodor.sdk.net.model;

import com.tormetra.protocol.FOUNDERSC.TgDetail;
import com.velrodor.sdk.http.core.BaseResult;
import com.velrodor.sdk.live.model.TgDetailInfo;

public class DetailData extends BaseResult {

    public TgDetailInfo detail;

    public void parse(TgDetail rsp) {
        detail = new TgDetailInfo(rsp);
    }
}
