/*
 * Response message for an array of SIndexDataNew at tag 1. The array is optional on read and
 * omitted on write when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexByIntervalNewRsp
        extends JceStruct {
    /**
     * This template array holds one default SIndexDataNew. It is created at class load, shared,
     * and passed to readArray to fix the element type.
     */
    static SIndexDataNew[] cache_vData = new SIndexDataNew[]{new SIndexDataNew()};
    public SIndexDataNew[] vData;

    public SGetIndexByIntervalNewRsp() {
        vData = null;
    }

    public SGetIndexByIntervalNewRsp(SIndexDataNew[] indexData) {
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
        // A null vData means there is no tag 1 in the output, and readFrom treats that tag as
        // optional.
        if (vData != null) {
            outputStream.writeArray(vData, 1);
        }
        outputStream.popType();
    }
}
