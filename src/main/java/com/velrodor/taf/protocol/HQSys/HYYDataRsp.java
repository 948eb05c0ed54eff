/*
 * Serializes and parses a reply with an int iTotal at tag 0 and an array of HYYInfo records at tag
 * 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HYYDataRsp extends JceStruct {
    /**
     * One-element template whose slot holds a new HYYInfo after the static block runs; read uses
     * it to decode tag 1.
     */
    static HYYInfo[] cache_vData = new HYYInfo[1];
    public int iTotal = 0;
    public HYYInfo[] vData = null;

    static {
        cache_vData[0] = new HYYInfo();
    }

    public HYYDataRsp() {
    }

    public HYYDataRsp(int iTotal, HYYInfo[] vData) {
        this.iTotal = iTotal;
        this.vData = vData;
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        // iTotal is written at tag 0 every time and a null vData leaves tag 1 out, so iTotal is
        // not derived from the array length here.
        jceOutputStream.writeInt(this.iTotal, 0);
        if (this.vData != null) {
            jceOutputStream.writeArray(this.vData, 1);
        }
        jceOutputStream.popType();
    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.iTotal = jceInputStream.read(this.iTotal, 0, false);
        this.vData = jceInputStream.read(cache_vData, 1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }


    @Override
    public void display(StringBuilder sb, int i) {
    }
}
