/*
 * Response carrying a return code at tag 0 and an array of trade-date strings at tag 1. writeTo
 * always writes the code but omits the array when it is null, which is its state after the default
 * constructor. readFrom treats the code as required and the array as not required.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取交易日信息返回包
 *
 */
public final class GetTradeDateRsp extends JceStruct {
    public int ret;
    public String[] tradeDates;

    public GetTradeDateRsp() {
        ret = 0;
        tradeDates = null;
    }

    public GetTradeDateRsp(int ret, String[] tradeDates) {
        this.ret = ret;
        this.tradeDates = tradeDates;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.write(ret, 0);
        if (tradeDates != null) {
            jceOutputStream.write(tradeDates, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static int cache_ret;
    static String[] cache_tradeDates;

    static {
        // The one-element array holding an empty string is the sample passed to read for tag 1 to
        // give the expected element type; it is built once in this static block and shared by
        // every instance.
        cache_tradeDates = new String[1];
        cache_tradeDates[0] = "";
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        ret = jceInputStream.read(ret, 0, true);
        tradeDates = jceInputStream.read(cache_tradeDates, 1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
