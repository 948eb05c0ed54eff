/*
 * Request struct for the stock-pool call holding one int pool type, written to and read from tag
 * 1.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取股票池接口(req)
 */
public final class StockPoolReq extends JceStruct {
    static int cache_eType;
    /**
     * Defaults to 1, so new StockPoolReq() asks for pool type 1, and readFrom keeps the current
     * value when tag 1 is absent.
     */
    public int eType = 1; //股票池类型

    public StockPoolReq() {
    }

    public StockPoolReq(int eType) {
        this.eType = eType;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.write(eType, 1);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        eType = jceInputStream.read(eType, 1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
