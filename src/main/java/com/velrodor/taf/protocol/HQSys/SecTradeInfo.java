/*
 * Holds one trade: a double price, a long volume and a double amount under tags 1, 2 and 3. All
 * three are primitives, so writeTo always writes them, and readFrom falls back to the current
 * field value for any tag that is absent.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 成交信息
 */
public final class SecTradeInfo extends JceStruct {
    public double dPrice = 0.0;
    public long lTradeVol = 0L;
    public double dTradeAmt = 0.0;

    public SecTradeInfo() {
    }

    public SecTradeInfo(double dPrice, long lTradeVol, double dTradeAmt) {
        this.dPrice = dPrice;
        this.lTradeVol = lTradeVol;
        this.dTradeAmt = dTradeAmt;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(this._jce_double_precision_);
        os.write(this.dPrice, 1);
        os.write(this.lTradeVol, 2);
        os.write(this.dTradeAmt, 3);
        os.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The precision value popped at the end of reading replaces _jce_double_precision_, which
        // writeTo pushes again when this struct is encoded.
        is.pushType();
        this.dPrice = is.read(this.dPrice, 1, false);
        this.lTradeVol = is.read(this.lTradeVol, 2, false);
        this.dTradeAmt = is.read(this.dTradeAmt, 3, false);
        this._jce_double_precision_ = is.popType();
    }
}
