package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Holds a code string plus a float price and a float change, serialized under tags 0, 1 and 2 in
 * declaration order. writeTo skips a null code but always writes both floats. readFrom reads all
 * three tags as not required, passing the current value for each float, and keeps the popped
 * precision setting in the inherited _jce_double_precision_ field.
 */
public final class HqInfo extends JceStruct {
    public String sCode = "";
    public float fPrice = 0.0f;
    public float fChg = 0.0f;

    public HqInfo() {
    }

    public HqInfo(String sCode, float fPrice, float fChg) {
        this.sCode = sCode;
        this.fPrice = fPrice;
        this.fChg = fChg;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(_jce_double_precision_);
        if (sCode != null) {
            output.write(sCode, 0);
        }
        output.write(fPrice, 1);
        output.write(fChg, 2);
        output.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        sCode = jceInputStream.read(0, false);
        fPrice = jceInputStream.read(fPrice, 1, false);
        fChg = jceInputStream.read(fChg, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
