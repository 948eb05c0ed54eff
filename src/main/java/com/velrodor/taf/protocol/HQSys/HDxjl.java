/*
 * One record keyed by set code, code and name, carrying iOrderTime, iShtType, dOrderVol,
 * fNowPrice, iNum, fChg and the vExts double array. writeTo and readFrom both use tags 1 to 8 and
 * then 11 and 12, so tags 9 and 10 are never written or read here. Adding a field at one of those
 * tags means keeping both methods in step with peers.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDxjl extends JceStruct {
    /**
     * One-element double array that readDoubleArray uses as the element template; its 0.0 value is
     * not data.
     */
    static double[] cache_vExts = new double[]{0.0d};
    public double dOrderVol = 0.0d;
    public double fChg = 0.0d;
    public double fNowPrice = 0.0d;
    public int iNum = 0;
    public int iOrderTime = 0;
    public int iShtType = 0;
    public String sCode = "";
    public String sName = "";
    public short shtSetcode = (short) 0;
    public double[] vExts = null;

    public HDxjl() {
    }

    public HDxjl(short shtSetcode, String sCode, String sName, int iOrderTime, int iShtType, double dOrderVol, double fNowPrice, int iNum, double fChg, double[] vExts) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.iOrderTime = iOrderTime;
        this.iShtType = iShtType;
        this.dOrderVol = dOrderVol;
        this.fNowPrice = fNowPrice;
        this.iNum = iNum;
        this.fChg = fChg;
        this.vExts = vExts;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.writeShort(this.shtSetcode, 1);
        if (this.sCode != null) {
            jceOutputStream.writeString(this.sCode, 2);
        }
        if (this.sName != null) {
            jceOutputStream.writeString(this.sName, 3);
        }
        jceOutputStream.writeInt(this.iOrderTime, 4);
        jceOutputStream.writeInt(this.iShtType, 5);
        jceOutputStream.writeDouble(this.dOrderVol, 6);
        jceOutputStream.writeDouble(this.fNowPrice, 7);
        jceOutputStream.writeInt(this.iNum, 8);
        // The tag here is 11, not 9; the matching read in readFrom also uses 11, and any peer must
        // agree on this gap.
        jceOutputStream.writeDouble(this.fChg, 11);
        // Besides the two strings, vExts is the only field that can be left out, which happens
        // when it is null; readFrom then assigns whatever the stream yields for an absent tag 12.
        if (this.vExts != null) {
            jceOutputStream.writeDoubleArray(this.vExts, 12);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.shtSetcode = jceInputStream.readShort(this.shtSetcode, 1, false);
        this.sCode = jceInputStream.readString(2, false);
        this.sName = jceInputStream.readString(3, false);
        this.iOrderTime = jceInputStream.readInt(this.iOrderTime, 4, false);
        this.iShtType = jceInputStream.readInt(this.iShtType, 5, false);
        this.dOrderVol = jceInputStream.readDouble(this.dOrderVol, 6, false);
        this.fNowPrice = jceInputStream.readDouble(this.fNowPrice, 7, false);
        this.iNum = jceInputStream.readInt(this.iNum, 8, false);
        this.fChg = jceInputStream.readDouble(this.fChg, 11, false);
        this.vExts = jceInputStream.readDoubleArray(cache_vExts, 12, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
