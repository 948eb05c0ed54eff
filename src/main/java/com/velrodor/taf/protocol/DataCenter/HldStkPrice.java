/*
 * Holds a date string, an integer count and a float price, serialized under tags 0, 1 and 2.
 * writeTo skips the date when it is null but always writes the two primitives. readFrom reads all
 * three tags as not required, passing the current value for the numeric ones, and stores the
 * popped precision setting in the inherited _jce_double_precision_ field.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 自由股本乖离度
 *
 */
public final class HldStkPrice extends JceStruct {
    public String sEndDate = "";
    public int iTotHldNum = 0;
    public float fClosePrice = 0.0f;

    public HldStkPrice() {
    }

    public HldStkPrice(String sEndDate, int iTotHldNum, float fClosePrice) {
        this.sEndDate = sEndDate;
        this.iTotHldNum = iTotHldNum;
        this.fClosePrice = fClosePrice;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(_jce_double_precision_);
        if (sEndDate != null) {
            output.write(sEndDate, 0);
        }
        // The int and float are written even when they still hold their 0 and 0.0 defaults.
        output.write(iTotHldNum, 1);
        output.write(fClosePrice, 2);
        output.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        sEndDate = jceInputStream.read(0, false);
        iTotHldNum = jceInputStream.read(iTotHldNum, 1, false);
        fClosePrice = jceInputStream.read(fClosePrice, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
