/*
 * Describes one stock's change: setcode, code and name under tags 1 to 3, then trade time, current
 * price, change, percent change and total market value under tags 4 to 8. writeTo writes every
 * field, including both strings, with no null check. readFrom marks tags 1 to 3 as required and
 * the remaining five as optional, so a peer must always send the identity fields, while the
 * numeric ones fall back to the current values.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股涨跌
 */
public final class StockByChg extends JceStruct {
    public short shtSetcode = 0;
    public String sCode = "";
    public String sName = "";
    public int iTradeTime = 0;
    public float fNowPrice = 0.0f;
    public float fStockChg = 0.0f;
    public float fPercentChg = 0.0f;
    public float fTotalMarketValue = 0.0f;

    public StockByChg() {
    }

    public StockByChg(short shtSetcode, String sCode, String sName, int iTradeTime, float fNowPrice, float fStockChg, float fPercentChg, float fTotalMarketValue) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.iTradeTime = iTradeTime;
        this.fNowPrice = fNowPrice;
        this.fStockChg = fStockChg;
        this.fPercentChg = fPercentChg;
        this.fTotalMarketValue = fTotalMarketValue;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(this._jce_double_precision_);
        os.write(this.shtSetcode, 1);
        // Both strings are written unconditionally, matching readFrom, which requires tags 2 and
        // 3.
        os.write(this.sCode, 2);
        os.write(this.sName, 3);
        os.write(this.iTradeTime, 4);
        os.write(this.fNowPrice, 5);
        os.write(this.fStockChg, 6);
        os.write(this.fPercentChg, 7);
        os.write(this.fTotalMarketValue, 8);
        os.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // The true flag marks tags 1 to 3 as required on read, unlike most structs in this
        // package.
        this.shtSetcode = is.read(this.shtSetcode, 1, true);
        this.sCode = is.read(2, true);
        this.sName = is.read(3, true);
        // From tag 4 the flag is false: a missing trade time or price value leaves the current
        // field value in place, which is 0 or 0.0f in a new instance.
        this.iTradeTime = is.read(this.iTradeTime, 4, false);
        this.fNowPrice = is.read(this.fNowPrice, 5, false);
        this.fStockChg = is.read(this.fStockChg, 6, false);
        this.fPercentChg = is.read(this.fPercentChg, 7, false);
        this.fTotalMarketValue = is.read(this.fTotalMarketValue, 8, false);
        this._jce_double_precision_ = is.popType();
    }
}
