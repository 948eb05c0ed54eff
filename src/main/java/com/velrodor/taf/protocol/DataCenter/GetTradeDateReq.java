/*
 * Request for trade dates between a start and an end date, optionally for one market, written
 * under tags 0, 1 and 2. writeTo writes all three fields unconditionally. readFrom requires both
 * dates and reads the market as not required, passing its current value, inside a pushType/popType
 * pair whose result goes back into the inherited _jce_double_precision_ field.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 按时间段获取交易日信息请求包
 *
 */
public final class GetTradeDateReq extends JceStruct {
    public String startDate;
    public String endDate;
    public int market;

    public GetTradeDateReq() {
        startDate = "";
        endDate = "";
        market = 0;
    }

    public GetTradeDateReq(String startDate, String endDate, int market) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.market = market;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.write(startDate, 0);
        jceOutputStream.write(endDate, 1);
        jceOutputStream.write(market, 2);
        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static int cache_market;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        startDate = jceInputStream.read(0, true);
        endDate = jceInputStream.read(1, true);
        // The market tag here is 2, not 3 as in the range request, because this struct has no
        // range field between the dates and the market.
        market = jceInputStream.read(market, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

}
