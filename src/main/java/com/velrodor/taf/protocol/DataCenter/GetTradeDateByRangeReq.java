/*
 * Request for trade dates: two date strings, an integer range and a market code, written under
 * tags 0 to 3 in that order. The default constructor sets empty strings and zeros. writeTo writes
 * all four fields unconditionally, and readFrom passes true as the required flag for tags 0, 1 and
 * 2 and false only for the market at tag 3. Both methods sit inside a pushType/popType pair on the
 * inherited _jce_double_precision_ field.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 按年获取交易日信息请求包
 *
 */
public final class GetTradeDateByRangeReq extends JceStruct {
    public String startDate;
    public String endDate;
    public int range;
    public int market;

    public GetTradeDateByRangeReq() {
        startDate = "";
        endDate = "";
        range = 0;
        market = 0;
    }

    public GetTradeDateByRangeReq(String startDate, String endDate, int range, int market) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.range = range;
        this.market = market;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.write(startDate, 0);
        jceOutputStream.write(endDate, 1);
        jceOutputStream.write(range, 2);
        jceOutputStream.write(market, 3);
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
        range = jceInputStream.read(range, 2, true);
        // Market is the only field read as not required; it is handed its current value, which is
        // 0 on a default-constructed request.
        market = jceInputStream.read(market, 3, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
