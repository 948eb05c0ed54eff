/*
 * Wraps an array of PriceVolume pairs in one struct, stored under tag 0, so the array can be
 * nested as a single field.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 价格-数量向量
 */
public final class VectorPriceVolume extends JceStruct {
    /**
     * One-element template whose PriceVolume instance tells the stream which element type to build
     * when tag 0 is read.
     */
    static PriceVolume[] cache_vVolume = new PriceVolume[1];

    static {
        cache_vVolume[0] = new PriceVolume();
    }
    public PriceVolume[] vVolume = null;

    public VectorPriceVolume() {
    }

    public VectorPriceVolume(PriceVolume[] vVolume) {
        this.vVolume = vVolume;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);

        // A null array is left out of the output, so tag 0 is absent rather than holding an empty
        // list.
        if (vVolume != null) {
            jceOutputStream.write(vVolume, 0);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        vVolume = jceInputStream.read(cache_vVolume, 0, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
