/*
 * Describes one subject's change with the same shape as StockByChg but without market value:
 * setcode, code and name under tags 1 to 3, then trade time, price, change and percent change
 * under tags 4 to 7. writeTo writes all seven fields with no null guard on the strings. readFrom
 * requires tags 1 to 3 and reads tags 4 to 7 as optional, with the current values as fallback.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 板块涨跌
 */
public final class SubjectByChg extends JceStruct {
    public short shtSetcode = 0;
    public String sCode = "";
    public String sName = "";
    public int iTradeTime = 0;
    public float fNowPrice = 0.0f;
    public float fStockChg = 0.0f;
    public float fPercentChg = 0.0f;

    public SubjectByChg() {
    }

    public SubjectByChg(short shtSetcode, String sCode, String sName, int iTradeTime, float fNowPrice, float fStockChg, float fPercentChg) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.iTradeTime = iTradeTime;
        this.fNowPrice = fNowPrice;
        this.fStockChg = fStockChg;
        this.fPercentChg = fPercentChg;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(this._jce_double_precision_);
        // Tags start at 1, and this struct has no tag 0.
        os.write(this.shtSetcode, 1);
        os.write(this.sCode, 2);
        os.write(this.sName, 3);
        os.write(this.iTradeTime, 4);
        os.write(this.fNowPrice, 5);
        os.write(this.fStockChg, 6);
        os.write(this.fPercentChg, 7);
        os.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // Tags 1 to 3 are required on read, and writeTo always writes them.
        this.shtSetcode = is.read(this.shtSetcode, 1, true);
        this.sCode = is.read(2, true);
        this.sName = is.read(3, true);
        // Optional numeric tags keep the present value if absent. For example, a message without
        // tag 7 leaves fPercentChg as it was, 0.0f in a new instance.
        this.iTradeTime = is.read(this.iTradeTime, 4, false);
        this.fNowPrice = is.read(this.fNowPrice, 5, false);
        this.fStockChg = is.read(this.fStockChg, 6, false);
        this.fPercentChg = is.read(this.fPercentChg, 7, false);
        this._jce_double_precision_ = is.popType();
    }
}
