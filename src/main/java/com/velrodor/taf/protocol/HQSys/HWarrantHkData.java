/*
 * Serializes and parses a quote row with the market at tag 1, code and name at tags 2 and 3, and
 * three doubles at tags 4 to 6: dNowPrice, dChgValue and dChg. Tags 1 to 4 match the layout of
 * HWarrantData, while tag 5 holds dChgValue instead of dAmount and tag 6 is added.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HWarrantHkData extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public double dNowPrice = 0.0d;
    public double dChgValue = 0.0d;
    public double dChg = 0.0d;

    public HWarrantHkData() {
    }

    public HWarrantHkData(short shtMarket, String sCode, String sName, double dNowPrice, double dChgValue, double dChg) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.dNowPrice = dNowPrice;
        this.dChgValue = dChgValue;
        this.dChg = dChg;
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        // Only sCode and sName can be skipped; the short and the three doubles are written every
        // time, even as zero.
        jceOutputStream.writeShort(this.shtMarket, 1);
        if (this.sCode != null) {
            jceOutputStream.writeString(this.sCode, 2);
        }
        if (this.sName != null) {
            jceOutputStream.writeString(this.sName, 3);
        }
        jceOutputStream.writeDouble(this.dNowPrice, 4);
        jceOutputStream.writeDouble(this.dChgValue, 5);
        jceOutputStream.writeDouble(this.dChg, 6);
        jceOutputStream.popType();
    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.shtMarket = jceInputStream.read(this.shtMarket, 1, false);
        this.sCode = jceInputStream.read(2, false);
        this.sName = jceInputStream.read(3, false);
        // Tags 4, 5 and 6 are read in ascending order, matching writeTo, and each field's current
        // value is passed as the fallback.
        this.dNowPrice = jceInputStream.read(this.dNowPrice, 4, false);
        this.dChgValue = jceInputStream.read(this.dChgValue, 5, false);
        this.dChg = jceInputStream.read(this.dChg, 6, false);
        _jce_double_precision_ = jceInputStream.popType();
    }


    @Override
    public void display(StringBuilder sb, int i) {
    }
}
