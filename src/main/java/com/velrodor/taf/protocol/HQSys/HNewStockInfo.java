/*
 * Reads and writes a six-field stock record under tags 1 to 6: market, code, dFXJ, sListDate,
 * sName and iAPLDate. sListDate travels as a string and iAPLDate as an int, so the two use
 * different wire types.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HNewStockInfo extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public double dFXJ = 0.0D;
    public String sListDate = "";
    public String sName = "";
    public int iAPLDate = 0;

    public HNewStockInfo() {
    }

    public HNewStockInfo(short shtMarket, String sCode, double dFXJ, String sListDate, String sName, int iAPLDate) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.dFXJ = dFXJ;
        this.sListDate = sListDate;
        this.sName = sName;
        this.iAPLDate = iAPLDate;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(this._jce_double_precision_);
        out.writeShort(this.shtMarket, 1);
        // Each string is written only when it is non-null. The short, double and int are always
        // written.
        if (null != this.sCode) {
            out.writeString(this.sCode, 2);
        }

        out.writeDouble(this.dFXJ, 3);
        if (null != this.sListDate) {
            out.writeString(this.sListDate, 4);
        }

        if (null != this.sName) {
            out.writeString(this.sName, 5);
        }

        out.writeInt(this.iAPLDate, 6);
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.shtMarket = in.read(this.shtMarket, 1, false);
        this.sCode = in.readString(2, false);
        // The current dFXJ value is passed so that the double overload is chosen. It matches the
        // writeDouble at tag 3.
        this.dFXJ = in.read(this.dFXJ, 3, false);
        this.sListDate = in.readString(4, false);
        this.sName = in.readString(5, false);
        this.iAPLDate = in.read(this.iAPLDate, 6, false);
        this._jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
