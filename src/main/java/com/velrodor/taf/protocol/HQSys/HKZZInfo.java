/*
 * Holds one float and two longs and moves them through the JCE tagged stream format. writeTo sends
 * fPrice, iStartDate and iEndDate under tags 0, 1 and 2, and readFrom reads the same tags back in
 * the same order, so the tag numbers must match whatever peer decodes them.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HKZZInfo extends JceStruct {
    public float fPrice;

    public long iStartDate;

    public long iEndDate;

    public HKZZInfo() {
        this.fPrice = 0.0f;
        this.iStartDate = 0L;
        this.iEndDate = 0L;
    }

    public HKZZInfo(float fPrice, long iStartDate, long iEndDate) {
        this.fPrice = 0.0f;
        this.iStartDate = 0L;
        this.iEndDate = 0L;
        this.fPrice = fPrice;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // All three fields are primitives, so every tag is always written, with no null check as
        // in the classes that hold strings or arrays.
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeFloat(this.fPrice, 0);
        jceOutputStream.writeLong(this.iStartDate, 1);
        jceOutputStream.writeLong(this.iEndDate, 2);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // Each read passes the field's current value as its fallback argument, which is zero after
        // the default constructor.
        this.fPrice = jceInputStream.readFloat(this.fPrice, 0, false);
        this.iStartDate = jceInputStream.readLong(this.iStartDate, 1, false);
        this.iEndDate = jceInputStream.readLong(this.iEndDate, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
