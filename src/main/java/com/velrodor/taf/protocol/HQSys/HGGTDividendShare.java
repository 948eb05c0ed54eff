/*
 * A fixed-size record of one int and seven doubles under tags 0 to 7, in declaration order. Every
 * field is primitive, so writeTo emits all eight tags each time with no null checks, and readFrom
 * reads all eight as optional, passing each field's current value alongside its tag. It is the
 * struct carried at tag 0 of HGGTQXInfo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGGTDividendShare extends JceStruct {
    /**
     * Tag 0 and the only int; the rest are doubles, so the int overloads of write and read apply
     * to this field alone.
     */
    public int nRecordDate = 0;
    public double dDivPs_HK = 0.0d;
    public double dSpeDivPer_HK = 0.0d;
    public double dSwapRate = 0.0d;
    /**
     * Tags 4 to 7 form two X/Y pairs, but each half is a separate double with its own tag, so the
     * stream carries no link between the two halves.
     */
    public double dBonusSHR_X = 0.0d;
    public double dBonusSHR_Y = 0.0d;
    public double dTurnAdd_X = 0.0d;
    public double dTurnAdd_Y = 0.0d;

    public HGGTDividendShare() {
    }

    /**
     * Arguments map to tags 0 through 7 in order, so the second argument lands on tag 1 and the
     * last on tag 7.
     */
    public HGGTDividendShare(int nRecordDate, double dDivPs_HK, double dSpeDivPer_HK, double dSwapRate, double dBonusSHR_X, double dBonusSHR_Y, double dTurnAdd_X, double dTurnAdd_Y) {
        this.nRecordDate = nRecordDate;
        this.dDivPs_HK = dDivPs_HK;
        this.dSpeDivPer_HK = dSpeDivPer_HK;
        this.dSwapRate = dSwapRate;
        this.dBonusSHR_X = dBonusSHR_X;
        this.dBonusSHR_Y = dBonusSHR_Y;
        this.dTurnAdd_X = dTurnAdd_X;
        this.dTurnAdd_Y = dTurnAdd_Y;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.write(this.nRecordDate, 0);
        jceOutputStream.write(this.dDivPs_HK, 1);
        jceOutputStream.write(this.dSpeDivPer_HK, 2);
        jceOutputStream.write(this.dSwapRate, 3);
        jceOutputStream.write(this.dBonusSHR_X, 4);
        jceOutputStream.write(this.dBonusSHR_Y, 5);
        jceOutputStream.write(this.dTurnAdd_X, 6);
        jceOutputStream.write(this.dTurnAdd_Y, 7);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.nRecordDate = jceInputStream.read(this.nRecordDate, 0, false);
        this.dDivPs_HK = jceInputStream.read(this.dDivPs_HK, 1, false);
        this.dSpeDivPer_HK = jceInputStream.read(this.dSpeDivPer_HK, 2, false);
        this.dSwapRate = jceInputStream.read(this.dSwapRate, 3, false);
        this.dBonusSHR_X = jceInputStream.read(this.dBonusSHR_X, 4, false);
        this.dBonusSHR_Y = jceInputStream.read(this.dBonusSHR_Y, 5, false);
        this.dTurnAdd_X = jceInputStream.read(this.dTurnAdd_X, 6, false);
        this.dTurnAdd_Y = jceInputStream.read(this.dTurnAdd_Y, 7, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
