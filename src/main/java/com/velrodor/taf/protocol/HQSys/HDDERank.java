/*
 * One row of a ranking: an entry keyed by a short set code plus code and name strings, followed by
 * eleven double values. writeTo emits them at tags 1 to 14 with no tag 0, and readFrom reads them
 * back at the same tags, all optional. The strings are skipped on write only when null, and the
 * numbers are written every time.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDDERank extends JceStruct {
    public double fChg = 0.0d;
    public double fDDF = 0.0d;
    public double fDDX = 0.0d;
    public double fDDX5 = 0.0d;
    public double fDDX60 = 0.0d;
    public double fDDY = 0.0d;
    public double fDDY5 = 0.0d;
    public double fDDY60 = 0.0d;
    public double fDDZ = 0.0d;
    public double fNowPrice = 0.0d;
    public double fTurnoverRate = 0.0d;
    public String sCode = "";
    public String sName = "";
    public short shtSetcode = (short) 0;

    public HDDERank() {
    }

    /**
     * Parameters follow tag order, not the alphabetical order of the field declarations, so
     * positional callers must match this signature.
     */
    public HDDERank(short shtSetcode, String sCode, String sName, double fNowPrice, double fChg, double fTurnoverRate, double fDDX, double fDDY, double fDDZ, double fDDF, double fDDX5, double fDDY5, double fDDX60, double fDDY60) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.fNowPrice = fNowPrice;
        this.fChg = fChg;
        this.fTurnoverRate = fTurnoverRate;
        this.fDDX = fDDX;
        this.fDDY = fDDY;
        this.fDDZ = fDDZ;
        this.fDDF = fDDF;
        this.fDDX5 = fDDX5;
        this.fDDY5 = fDDY5;
        this.fDDX60 = fDDX60;
        this.fDDY60 = fDDY60;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // This instance's precision flag is pushed before the fields and popped after them,
        // bracketing every tagged write.
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.writeShort(this.shtSetcode, 1);
        if (this.sCode != null) {
            jceOutputStream.writeString(this.sCode, 2);
        }
        if (this.sName != null) {
            jceOutputStream.writeString(this.sName, 3);
        }
        jceOutputStream.writeDouble(this.fNowPrice, 4);
        jceOutputStream.writeDouble(this.fChg, 5);
        jceOutputStream.writeDouble(this.fTurnoverRate, 6);
        jceOutputStream.writeDouble(this.fDDX, 7);
        jceOutputStream.writeDouble(this.fDDY, 8);
        jceOutputStream.writeDouble(this.fDDZ, 9);
        jceOutputStream.writeDouble(this.fDDF, 10);
        jceOutputStream.writeDouble(this.fDDX5, 11);
        jceOutputStream.writeDouble(this.fDDY5, 12);
        jceOutputStream.writeDouble(this.fDDX60, 13);
        jceOutputStream.writeDouble(this.fDDY60, 14);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.shtSetcode = jceInputStream.readShort(this.shtSetcode, 1, false);
        // readString takes no default, so a missing tag 2 or 3 does not keep the "" initialiser
        // the way the numeric fields keep theirs; the stream's result for an absent string is
        // assigned instead.
        this.sCode = jceInputStream.readString(2, false);
        this.sName = jceInputStream.readString(3, false);
        this.fNowPrice = jceInputStream.readDouble(this.fNowPrice, 4, false);
        this.fChg = jceInputStream.readDouble(this.fChg, 5, false);
        this.fTurnoverRate = jceInputStream.readDouble(this.fTurnoverRate, 6, false);
        this.fDDX = jceInputStream.readDouble(this.fDDX, 7, false);
        this.fDDY = jceInputStream.readDouble(this.fDDY, 8, false);
        this.fDDZ = jceInputStream.readDouble(this.fDDZ, 9, false);
        this.fDDF = jceInputStream.readDouble(this.fDDF, 10, false);
        this.fDDX5 = jceInputStream.readDouble(this.fDDX5, 11, false);
        this.fDDY5 = jceInputStream.readDouble(this.fDDY5, 12, false);
        this.fDDX60 = jceInputStream.readDouble(this.fDDX60, 13, false);
        this.fDDY60 = jceInputStream.readDouble(this.fDDY60, 14, false);
        // Storing the popped value lets a later writeTo on the same object reuse the precision
        // setting found while reading.
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
