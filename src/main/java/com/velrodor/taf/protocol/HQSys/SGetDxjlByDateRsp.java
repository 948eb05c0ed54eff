/*
 * Response message holding an optional array of SShortLineData at tag 1. It is decoded with
 * readArray and encoded with writeArray.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetDxjlByDateRsp extends JceStruct {
    static SShortLineData[] cache_vData;
    public SShortLineData[] vData;

    static {
        // This static one-element array holds a default SShortLineData, which tells readArray
        // which struct type to build for each element.
        cache_vData = new SShortLineData[]{new SShortLineData()};
    }

    public SGetDxjlByDateRsp() {
        vData = null;
    }

    public SGetDxjlByDateRsp(SShortLineData[] shortLineData) {
        vData = null;
        vData = shortLineData;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        vData = inputStream.readArray(cache_vData, 1, false);
        _jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(_jce_double_precision_);
        // Skipping a null vData means a response with no data carries no tag 1, which readFrom
        // reads as optional.
        if (vData != null) {
            outputStream.writeArray(vData, 1);
        }
        outputStream.popType();
    }
}
