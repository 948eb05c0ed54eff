/*
 * A single price/quantity pair, with a float price in tag 0 and a double volume in tag 1, both
 * always written.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 价格-数量
 */
public final class PriceVolume extends JceStruct {
    public float fPrice = 0;
    /**
     * Volume is a double while price is a float, so the two tags are written through different
     * overloads; changing either field type changes the encoding.
     */
    public double fVolume = 0;

    public PriceVolume() {
    }

    public PriceVolume(float fPrice, double fVolume) {
        this.fPrice = fPrice;
        this.fVolume = fVolume;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.write(fPrice, 0);
        jceOutputStream.write(fVolume, 1);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Reads mirror the write order and tag numbers, and passing the current field value
        // supplies both the type and the fallback.
        jceInputStream.pushType();
        fPrice = jceInputStream.read(fPrice, 0, false);
        fVolume = jceInputStream.read(fVolume, 1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
