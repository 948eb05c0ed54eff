/*
 * Describes one stock by market, code, name and rise, written under tags 0 to 3 in that order.
 * writeTo skips null strings and always writes the int and the float. readFrom treats every tag as
 * optional, so a missing market or rise keeps the value already held in the field.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票信息
 */
public final class SStocksInfo extends JceStruct {
    public int iMarket = 0;
    public String sCode = "";
    public String sName = "";
    public float fRise = 0.0f;

    public SStocksInfo() {
    }

    public SStocksInfo(int iMarket, String sCode, String sName, float fRise) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.fRise = fRise;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(this._jce_double_precision_);
        os.write(this.iMarket, 0);
        // A null string is not written at all, so the receiver sees tag 1 or 2 as absent rather
        // than empty.
        if (null != this.sCode) {
            os.write(this.sCode, 1);
        }
        if (null != this.sName) {
            os.write(this.sName, 2);
        }
        os.write(this.fRise, 3);
        os.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.iMarket = is.read(this.iMarket, 0, false);
        // The strings use a tag-only read overload with no fallback argument, unlike the numeric
        // fields.
        this.sCode = is.read(1, false);
        this.sName = is.read(2, false);
        this.fRise = is.read(this.fRise, 3, false);
        this._jce_double_precision_ = is.popType();
    }
}
