/*
 * Serializes and parses one record of eleven fields on contiguous tags 0 to 10: three strings
 * (sCode, sName, sBdCode), two shorts (shtType, shtStatus), three ints (iStartDate, iEndDate,
 * dVol) and three doubles (dPrice, dBdPrice, dYJL). It is the element type of the HYYDataRsp
 * array, and readFrom visits the tags in the same order writeTo emits them.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HYYInfo extends JceStruct {
    public String sCode = "";
    public String sName = "";
    public String sBdCode = "";
    /**
     * shtType and shtStatus default to 1 rather than 0, and readFrom passes these current values
     * to read as fallbacks for tags 3 and 5.
     */
    public short shtType = 1;
    public double dPrice = 0.0d;
    public short shtStatus = 1;
    public int iStartDate = 0;
    public int iEndDate = 0;
    /**
     * dVol is an int, written with writeInt at tag 8 and read back through the int overload of
     * read.
     */
    public int dVol = 0;
    public double dBdPrice = 0.0d;
    public double dYJL = 0.0d;

    public HYYInfo() {
    }

    public HYYInfo(String sCode, String sName, String sBdCode, short shtType, double dPrice, short shtStatus, int iStartDate, int iEndDate, int dVol, double dBdPrice, double dYJL) {
        this.sCode = sCode;
        this.sName = sName;
        this.sBdCode = sBdCode;
        this.shtType = shtType;
        this.dPrice = dPrice;
        this.shtStatus = shtStatus;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.dVol = dVol;
        this.dBdPrice = dBdPrice;
        this.dYJL = dYJL;
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        // Only the three strings can be left out when null; every field from tag 3 on is always
        // written, so a default object still emits tags 3 to 10.
        if (this.sCode != null) {
            jceOutputStream.writeString(this.sCode, 0);
        }
        if (this.sName != null) {
            jceOutputStream.writeString(this.sName, 1);
        }
        if (this.sBdCode != null) {
            jceOutputStream.writeString(this.sBdCode, 2);
        }
        jceOutputStream.writeShort(this.shtType, 3);
        jceOutputStream.writeDouble(this.dPrice, 4);
        jceOutputStream.writeShort(this.shtStatus, 5);
        jceOutputStream.writeInt(this.iStartDate, 6);
        jceOutputStream.writeInt(this.iEndDate, 7);
        jceOutputStream.writeInt(this.dVol, 8);
        jceOutputStream.writeDouble(this.dBdPrice, 9);
        jceOutputStream.writeDouble(this.dYJL, 10);
        jceOutputStream.popType();
    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.sCode = jceInputStream.read(0, false);
        this.sName = jceInputStream.read(1, false);
        this.sBdCode = jceInputStream.read(2, false);
        this.shtType = jceInputStream.read(this.shtType, 3, false);
        this.dPrice = jceInputStream.read(this.dPrice, 4, false);
        this.shtStatus = jceInputStream.read(this.shtStatus, 5, false);
        this.iStartDate = jceInputStream.read(this.iStartDate, 6, false);
        this.iEndDate = jceInputStream.read(this.iEndDate, 7, false);
        this.dVol = jceInputStream.read(this.dVol, 8, false);
        this.dBdPrice = jceInputStream.read(this.dBdPrice, 9, false);
        // The last read, at tag 10, must stay before popType so that every field is read inside
        // the pushType/popType bracket, just as writeTo writes them.
        this.dYJL = jceInputStream.read(this.dYJL, 10, false);
        _jce_double_precision_ = jceInputStream.popType();
    }


    @Override
    public void display(StringBuilder sb, int i) {
    }
}
