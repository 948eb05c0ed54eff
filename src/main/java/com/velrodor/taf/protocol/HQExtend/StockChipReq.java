/*
 * Request struct for the chip-data call with one int field, iTest, always written to tag 0 and
 * read back from it.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取筹码数据(req)
 */
public final class StockChipReq extends JceStruct {
    public int iTest = 0; //测试用字段

    public StockChipReq() {
    }

    public StockChipReq(int iTest) {
        this.iTest = iTest;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.write(iTest, 0);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // Tag 0 is optional on read, and the current value is passed so that 0 stays when the tag
        // is absent.
        iTest = jceInputStream.read(iTest, 0, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
