/*
 * Holds two integer counts, a date string and a float, serialized under tags 0 to 3 in declaration
 * order. writeTo always writes the three primitives and writes the date at tag 2 only when it is
 * not null. readFrom reads every tag as not required, giving each numeric read its field's current
 * value, and wraps the work in a pushType/popType pair on the inherited _jce_double_precision_
 * field.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 涨停基因
 *
 */
public final class LimitGene extends JceStruct {
    public int iUpCount1y = 0;
    public int iUpCtnDay1y = 0;
    public String sNearUpDate = "";
    public float fHighUpRange = 0.0f;

    public LimitGene() {
    }

    public LimitGene(int iUpCount1y, int iUpCtnDay1y, String sNearUpDate, float fHighUpRange) {
        this.iUpCount1y = iUpCount1y;
        this.iUpCtnDay1y = iUpCtnDay1y;
        this.sNearUpDate = sNearUpDate;
        this.fHighUpRange = fHighUpRange;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(_jce_double_precision_);
        output.write(iUpCount1y, 0);
        output.write(iUpCtnDay1y, 1);
        // The string sits between numeric tags, so a null date leaves a gap at tag 2 while tags 0,
        // 1 and 3 are still written.
        if (sNearUpDate != null) {
            output.write(sNearUpDate, 2);
        }
        output.write(fHighUpRange, 3);
        output.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        iUpCount1y = jceInputStream.read(iUpCount1y, 0, false);
        iUpCtnDay1y = jceInputStream.read(iUpCtnDay1y, 1, false);
        sNearUpDate = jceInputStream.read(2, false);
        fHighUpRange = jceInputStream.read(fHighUpRange, 3, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

}
