/*
 * Response message carrying an optional array of SIndexData at tag 1. Its layout matches
 * SGetIndexByIntervalNewRsp apart from the element type.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexByIntervalRsp extends JceStruct {
    /**
     * This static sample array holds one SIndexData, from which readArray takes the element type.
     */
    static SIndexData[] cache_vData = new SIndexData[]{new SIndexData()};
    public SIndexData[] vData;

    public SGetIndexByIntervalRsp() {
        vData = null;
    }

    public SGetIndexByIntervalRsp(SIndexData[] indexData) {
        vData = null;
        vData = indexData;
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
        // A null array leaves tag 1 out of the encoded message.
        if (vData != null) {
            outputStream.writeArray(vData, 1);
        }
        outputStream.popType();
    }
}
