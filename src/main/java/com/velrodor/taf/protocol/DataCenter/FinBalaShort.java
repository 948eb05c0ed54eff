/*
 * Holds nine float figures for a single-quarter balance summary and maps them one-to-one onto tags
 * 0 to 8 in declaration order. Every field is a primitive, so writeTo emits all nine with no null
 * checks. readFrom reads the same nine tags as not required and hands each read its field's
 * current value. Both methods wrap the fields in a pushType/popType pair, and readFrom saves the
 * popped result into the inherited _jce_double_precision_ field.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 单季度概略资产负债表
 *
 */
public final class FinBalaShort extends JceStruct {
    public float fBps = 0.0f;
    public float fRoew = 0.0f;
    public float fBS12000 = 0.0f;
    public float fBS11000 = 0.0f;
    public float fBS10000 = 0.0f;
    public float fBS21000 = 0.0f;
    public float fBS22000 = 0.0f;
    public float fBS20000 = 0.0f;
    public float fBS30000 = 0.0f;

    public FinBalaShort() {
    }

    public FinBalaShort(float fBps, float fRoew, float fBS12000, float fBS11000, float fBS10000, float fBS21000, float fBS22000, float fBS20000, float fBS30000) {
        this.fBps = fBps;
        this.fRoew = fRoew;
        this.fBS12000 = fBS12000;
        this.fBS11000 = fBS11000;
        this.fBS10000 = fBS10000;
        this.fBS21000 = fBS21000;
        this.fBS22000 = fBS22000;
        this.fBS20000 = fBS20000;
        this.fBS30000 = fBS30000;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        // The inherited precision setting is pushed before the first field and popped after the
        // last, so any new field must be written between these two calls, with a tag number that
        // readFrom also uses.
        output.pushType(_jce_double_precision_);
        output.write(fBps, 0);
        output.write(fRoew, 1);
        output.write(fBS12000, 2);
        output.write(fBS11000, 3);
        output.write(fBS10000, 4);
        output.write(fBS21000, 5);
        output.write(fBS22000, 6);
        output.write(fBS20000, 7);
        output.write(fBS30000, 8);
        output.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        fBps = jceInputStream.read(fBps, 0, false);
        fRoew = jceInputStream.read(fRoew, 1, false);
        fBS12000 = jceInputStream.read(fBS12000, 2, false);
        fBS11000 = jceInputStream.read(fBS11000, 3, false);
        fBS10000 = jceInputStream.read(fBS10000, 4, false);
        fBS21000 = jceInputStream.read(fBS21000, 5, false);
        fBS22000 = jceInputStream.read(fBS22000, 6, false);
        fBS20000 = jceInputStream.read(fBS20000, 7, false);
        fBS30000 = jceInputStream.read(fBS30000, 8, false);
        // Storing the popped value means a later writeTo on this object pushes the precision
        // setting that came in with the decoded data.
        _jce_double_precision_ = jceInputStream.popType();
    }
}
