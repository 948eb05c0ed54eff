/*
 * Holds six float figures of key financial indicators and serializes them under tags 0 to 5 in
 * declaration order. writeTo emits all six unconditionally. readFrom reads each tag as not
 * required, passing the field's current value, so decoding into a fresh object starts from 0.0 in
 * every field. Both methods are bracketed by pushType and popType around the inherited
 * _jce_double_precision_ field.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 主要财务指标
 *
 */
public final class FinImportAna extends JceStruct {
    public float fBeps = 0.0f;
    public float fIS10000 = 0.0f;
    public float fOrYoy = 0.0f;
    public float fIS20004 = 0.0f;
    public float fIS50000 = 0.0f;
    public float fNpYoy = 0.0f;

    public FinImportAna() {
    }

    public FinImportAna(float fBeps, float fIS10000, float fOrYoy, float fIS20004, float fIS50000, float fNpYoy) {
        this.fBeps = fBeps;
        this.fIS10000 = fIS10000;
        this.fOrYoy = fOrYoy;
        this.fIS20004 = fIS20004;
        this.fIS50000 = fIS50000;
        this.fNpYoy = fNpYoy;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(_jce_double_precision_);
        output.write(fBeps, 0);
        output.write(fIS10000, 1);
        output.write(fOrYoy, 2);
        output.write(fIS20004, 3);
        output.write(fIS50000, 4);
        output.write(fNpYoy, 5);
        output.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        fBeps = jceInputStream.read(fBeps, 0, false);
        fIS10000 = jceInputStream.read(fIS10000, 1, false);
        fOrYoy = jceInputStream.read(fOrYoy, 2, false);
        fIS20004 = jceInputStream.read(fIS20004, 3, false);
        fIS50000 = jceInputStream.read(fIS50000, 4, false);
        fNpYoy = jceInputStream.read(fNpYoy, 5, false);
        // Storing the popped value means a later writeTo on this object pushes the precision
        // setting that arrived with the data.
        _jce_double_precision_ = jceInputStream.popType();
    }
}
