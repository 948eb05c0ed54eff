/*
 * Holds a code string, a short set code, two ints and four doubles for JCE transfer under tags 1
 * through 8. writeTo omits sCode when it is null and always writes the seven numbers in tag order.
 * readFrom reads every tag as optional. The numeric fields fall back to their current values when
 * absent, while sCode is read without a fallback argument.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCQCX extends JceStruct {
    public String sCode = "";
    public short shtSetCode = 0;
    public int iType = 0;
    public int iDate = 0;
    public double fDividend = 0.0;
    public double fAllotmentPrice = 0.0;
    public double fBonusStock = 0.0;
    public double fAllotmentStock = 0.0;

    public HCQCX() {
    }

    public HCQCX(String sCode, short shtSetCode, int iType, int iDate, double fDividend, double fAllotmentPrice, double fBonusStock, double fAllotmentStock) {
        this.sCode = sCode;
        this.shtSetCode = shtSetCode;
        this.iType = iType;
        this.iDate = iDate;
        this.fDividend = fDividend;
        this.fAllotmentPrice = fAllotmentPrice;
        this.fBonusStock = fBonusStock;
        this.fAllotmentStock = fAllotmentStock;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        // The field starts as an empty string, but since it is public it can be set to null, and
        // then tag 1 is simply not written.
        if (this.sCode != null) {
            jceOutputStream.writeString(this.sCode, 1);
        }
        jceOutputStream.writeShort(this.shtSetCode, 2);
        jceOutputStream.writeInt(this.iType, 3);
        jceOutputStream.writeInt(this.iDate, 4);
        jceOutputStream.writeDouble(this.fDividend, 5);
        jceOutputStream.writeDouble(this.fAllotmentPrice, 6);
        jceOutputStream.writeDouble(this.fBonusStock, 7);
        jceOutputStream.writeDouble(this.fAllotmentStock, 8);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // Unlike the other reads, no fallback is passed here, so the previous sCode is always
        // overwritten by whatever readString returns for tag 1.
        this.sCode = jceInputStream.readString(1, false);
        // Example: if tag 2 is absent, shtSetCode stays 0 on a fresh instance, or keeps whatever
        // value it held before readFrom was called.
        this.shtSetCode = jceInputStream.readShort(this.shtSetCode, 2, false);
        this.iType = jceInputStream.readInt(this.iType, 3, false);
        this.iDate = jceInputStream.readInt(this.iDate, 4, false);
        this.fDividend = jceInputStream.readDouble(this.fDividend, 5, false);
        this.fAllotmentPrice = jceInputStream.readDouble(this.fAllotmentPrice, 6, false);
        this.fBonusStock = jceInputStream.readDouble(this.fBonusStock, 7, false);
        this.fAllotmentStock = jceInputStream.readDouble(this.fAllotmentStock, 8, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
