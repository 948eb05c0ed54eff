/*
 * Holds an array of HOrderRec under tag 1. writeTo skips the tag when the array is null, and
 * readFrom reads it as an optional field.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSnapOrderRecValue extends JceStruct {
    public HOrderRec[] vecData = null;

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HSnapOrderRecValue() {
    }

    public HSnapOrderRecValue(HOrderRec[] vecData) {
        this.vecData = vecData;
    }

    /**
     * Prototype array passed to the reader so that it knows which element type to build for tag 1.
     */
    static HOrderRec[] vecDataCache = new HOrderRec[1];

    // element prototype used when decoding the array
    static {
        vecDataCache[0] = new HOrderRec();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (vecData != null) {
            _os.writeArray(vecData, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        vecData = _is.read(vecDataCache, 1, false);
        // The popped value is stored so that a later writeTo pushes the same
        // _jce_double_precision_ setting again.
        _jce_double_precision_ = _is.popType();
    }

}
