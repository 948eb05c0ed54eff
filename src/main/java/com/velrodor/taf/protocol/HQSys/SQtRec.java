/*
 * A quote record encoded as an eleven-tag JCE struct of two ints, three strings and six doubles in
 * tag order 1 to 11. Every tag is read with the optional flag. Numeric reads pass the field's
 * current value as the default argument. Each string is written only when non-null, so a null
 * string simply leaves its tag out of the output.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 行情记录
 */
public final class SQtRec extends JceStruct {

    /**
     * Field order here matches tags 1 to 11 in writeTo and readFrom.
     */
    public int iMarket = 0;
    public String sCode = "";
    public String sName = "";
    public int iTime = 0;
    /**
     * The six doubles occupy tags 5 through 10, from fPreClose to fPercent.
     */
    public double fPreClose = 0.0d;
    public double fOpen = 0.0d;
    public double fHigh = 0.0d;
    public double fLow = 0.0d;
    public double fPrice = 0.0d;
    public double fPercent = 0.0d;
    public String sStatus = "";

    public SQtRec() {
    }

    public SQtRec(int iMarket, String sCode, String sName, int iTime, double fPreClose, double fOpen, double fHigh, double fLow, double fPrice, double fPercent, String sStatus) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.iTime = iTime;
        this.fPreClose = fPreClose;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fPrice = fPrice;
        this.fPercent = fPercent;
        this.sStatus = sStatus;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(this.iMarket, 1);
        // Each of the three strings, at tags 2, 3 and 11, is guarded this way; the int and double
        // fields are always written.
        if (null != this.sCode) {
            os.writeString(this.sCode, 2);
        }
        if (null != this.sName) {
            os.writeString(this.sName, 3);
        }
        os.writeInt(this.iTime, 4);
        os.writeDouble(this.fPreClose, 5);
        os.writeDouble(this.fOpen, 6);
        os.writeDouble(this.fHigh, 7);
        os.writeDouble(this.fLow, 8);
        os.writeDouble(this.fPrice, 9);
        os.writeDouble(this.fPercent, 10);
        if (null != this.sStatus) {
            os.writeString(this.sStatus, 11);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.iMarket = is.readInt(this.iMarket, 1, false);
        // readString takes no default argument, so sCode, sName and sStatus are replaced by
        // whatever it returns for tags 2, 3 and 11. The numeric fields instead pass their current
        // value.
        this.sCode = is.readString(2, false);
        this.sName = is.readString(3, false);
        this.iTime = is.readInt(this.iTime, 4, false);
        this.fPreClose = is.readDouble(this.fPreClose, 5, false);
        this.fOpen = is.readDouble(this.fOpen, 6, false);
        this.fHigh = is.readDouble(this.fHigh, 7, false);
        this.fLow = is.readDouble(this.fLow, 8, false);
        this.fPrice = is.readDouble(this.fPrice, 9, false);
        this.fPercent = is.readDouble(this.fPercent, 10, false);
        this.sStatus = is.readString(11, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
