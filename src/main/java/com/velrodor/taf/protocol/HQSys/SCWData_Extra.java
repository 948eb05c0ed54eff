/*
 * Holds one record of a market code, a date and seven double values, and converts it to and from
 * the tagged JCE stream format. readFrom and writeTo share one tag layout, 1 through 10, so a
 * change to any tag number has to be made in both methods. Tags 1 and 2 are read as required and
 * the rest as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SCWData_Extra extends JceStruct {
    public short shtMarket;
    public String sCode = "";
    public int iUpdateDate;
    public double dPE_Static;
    public double dPE_TTM;
    public double dDivide_TTM;
    public double dDivide_LFY;
    public double dDivideRate_TTM;
    public double dDivideRate_LFY;
    public double dFXGB;

    public SCWData_Extra() {
    }

    public SCWData_Extra(short shtMarket, String sCode, int iUpdateDate, double dPE_Static, double dPE_TTM,
            double dDivide_TTM, double dDivide_LFY, double dDivideRate_TTM, double dDivideRate_LFY, double dFXGB) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iUpdateDate = iUpdateDate;
        this.dPE_Static = dPE_Static;
        this.dPE_TTM = dPE_TTM;
        this.dDivide_TTM = dDivide_TTM;
        this.dDivide_LFY = dDivide_LFY;
        this.dDivideRate_TTM = dDivideRate_TTM;
        this.dDivideRate_LFY = dDivideRate_LFY;
        this.dFXGB = dFXGB;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // pushType opens a scope on the stream. The value that popType returns at the end is kept
        // in the inherited _jce_double_precision_ field, and writeTo pushes that field back before
        // encoding.
        inputStream.pushType();
        // Each numeric read passes the field's current value as the default for its tag, so a
        // no-argument instance is passed 0 or 0.0.
        this.shtMarket = inputStream.readShort(this.shtMarket, 1, true);
        // readString takes no default argument, unlike the numeric reads, so the prior sCode value
        // plays no part in decoding tag 2.
        this.sCode = inputStream.readString(2, true);
        this.iUpdateDate = inputStream.readInt(this.iUpdateDate, 3, false);
        this.dPE_Static = inputStream.readDouble(this.dPE_Static, 4, false);
        this.dPE_TTM = inputStream.readDouble(this.dPE_TTM, 5, false);
        this.dDivide_TTM = inputStream.readDouble(this.dDivide_TTM, 6, false);
        this.dDivide_LFY = inputStream.readDouble(this.dDivide_LFY, 7, false);
        this.dDivideRate_TTM = inputStream.readDouble(this.dDivideRate_TTM, 8, false);
        this.dDivideRate_LFY = inputStream.readDouble(this.dDivideRate_LFY, 9, false);
        this.dFXGB = inputStream.readDouble(this.dFXGB, 10, false);
        this._jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // Pushing the stored value first and popping after the last field brackets this struct's
        // fields, matching the pushType and popType pair in readFrom.
        outputStream.pushType(_jce_double_precision_);
        // Fields are written in ascending tag order 1 to 10, the same order in which readFrom
        // reads them.
        outputStream.writeShort(this.shtMarket, 1);
        outputStream.writeString(this.sCode, 2);
        outputStream.writeInt(this.iUpdateDate, 3);
        outputStream.writeDouble(this.dPE_Static, 4);
        outputStream.writeDouble(this.dPE_TTM, 5);
        outputStream.writeDouble(this.dDivide_TTM, 6);
        outputStream.writeDouble(this.dDivide_LFY, 7);
        outputStream.writeDouble(this.dDivideRate_TTM, 8);
        outputStream.writeDouble(this.dDivideRate_LFY, 9);
        outputStream.writeDouble(this.dFXGB, 10);
        outputStream.popType();
    }
}
