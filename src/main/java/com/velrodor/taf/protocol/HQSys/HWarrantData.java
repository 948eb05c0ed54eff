/*
 * Serializes and parses one quote row: a market short at tag 1, code and name strings at tags 2
 * and 3, and the doubles dNowPrice and dAmount at tags 4 and 5. It has no nested structs or
 * templates, and readFrom reads the tags in the order writeTo writes them.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HWarrantData extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public double dNowPrice = 0.0d;
    public double dAmount = 0.0d;

    public HWarrantData() {
    }

    public HWarrantData(short shtMarket, String sCode, String sName, double dNowPrice, double dAmount) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.dNowPrice = dNowPrice;
        this.dAmount = dAmount;
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        // Primitive fields are always written and only a null code or name is left out; for
        // example, an object with sName null writes tags 1, 2, 4 and 5.
        jceOutputStream.writeShort(this.shtMarket, 1);
        if (this.sCode != null) {
            jceOutputStream.writeString(this.sCode, 2);
        }
        if (this.sName != null) {
            jceOutputStream.writeString(this.sName, 3);
        }
        jceOutputStream.writeDouble(this.dNowPrice, 4);
        jceOutputStream.writeDouble(this.dAmount, 5);
        jceOutputStream.popType();
    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.shtMarket = jceInputStream.read(this.shtMarket, 1, false);
        this.sCode = jceInputStream.read(2, false);
        this.sName = jceInputStream.read(3, false);
        // Each double passes its current value, 0.0 on a new object, as read's fallback.
        this.dNowPrice = jceInputStream.read(this.dNowPrice, 4, false);
        this.dAmount = jceInputStream.read(this.dAmount, 5, false);
        _jce_double_precision_ = jceInputStream.popType();
    }


    @Override
    public void display(StringBuilder sb, int i) {
    }
}
