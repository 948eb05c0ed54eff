/*
 * Holds four float figures for a summary cash-flow statement and serializes them under tags 0 to 3
 * in declaration order. writeTo always writes all four, since primitives have no null case.
 * readFrom reads the same tags as not required, passing each field's current value, between a
 * pushType and a popType whose result is kept in the inherited _jce_double_precision_ field.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 概略现金流量表
 *
 */
public final class FinCashShort extends JceStruct {

    public float fPsOcf = 0.0f;
    public float fCS10000 = 0.0f;
    public float fCS20000 = 0.0f;
    public float fCS30000 = 0.0f;

    public FinCashShort() {
    }

    public FinCashShort(float fPsOcf, float fCS10000, float fCS20000, float fCS30000) {
        this.fPsOcf = fPsOcf;
        this.fCS10000 = fCS10000;
        this.fCS20000 = fCS20000;
        this.fCS30000 = fCS30000;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(_jce_double_precision_);
        output.write(fPsOcf, 0);
        output.write(fCS10000, 1);
        output.write(fCS20000, 2);
        output.write(fCS30000, 3);
        output.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        fPsOcf = jceInputStream.read(fPsOcf, 0, false);
        fCS10000 = jceInputStream.read(fCS10000, 1, false);
        fCS20000 = jceInputStream.read(fCS20000, 2, false);
        // These tag numbers must match writeTo exactly; shifting one would load a figure into the
        // wrong field.
        fCS30000 = jceInputStream.read(fCS30000, 3, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

}
