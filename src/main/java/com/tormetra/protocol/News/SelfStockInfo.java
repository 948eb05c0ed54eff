/*
 * Minimal stock reference of a code and a market number, encoded as tag 0, which the reader
 * requires, and tag 1, which it does not.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SelfStockInfo extends JceStruct {
    public String stock_code;
    public int market;

    public SelfStockInfo() {
        this.stock_code = "";
        this.market = 0;
    }

    public SelfStockInfo(String stock_code, int market) {
        this.stock_code = stock_code;
        this.market = market;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeString(this.stock_code, 0);
        _os.writeInt(this.market, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stock_code = _is.readString(0, true);
        // Passing the current market value supplies both the int type and the fallback used when
        // tag 1 is absent, which after the no-arg constructor is 0.
        this.market = _is.read(this.market, 1, false);
        _jce_double_precision_ = _is.popType();
    }
}
