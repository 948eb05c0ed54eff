/*
 * Response struct for the chip-data call with the same layout as StockChipReq: a single int iTest
 * stored in tag 0.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取筹码数据(rsp)
 */
public final class StockChipRsp extends JceStruct {
    public int iTest = 0;

    public StockChipRsp() {
    }

    public StockChipRsp(int iTest) {
        this.iTest = iTest;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Writes are bracketed by pushType and popType, and readFrom stores the popped value into
        // _jce_double_precision_; keep that order when adding fields.
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.write(iTest, 0);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        iTest = jceInputStream.read(iTest, 0, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
