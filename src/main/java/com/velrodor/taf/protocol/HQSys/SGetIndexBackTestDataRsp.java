/*
 * Response message carrying one optional SIndexBackTestData struct at tag 1. The struct is decoded
 * through readStruct with a static template and written only when it is present.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexBackTestDataRsp extends JceStruct {
    /**
     * This template instance is created once at class load, and readStruct uses it to learn the
     * struct type for tag 1.
     */
    static SIndexBackTestData cache_sIndexBackTestData = new SIndexBackTestData();
    public SIndexBackTestData sIndexBackTestData;

    public SGetIndexBackTestDataRsp() {
        sIndexBackTestData = null;
    }

    public SGetIndexBackTestDataRsp(SIndexBackTestData backTestData) {
        sIndexBackTestData = null;
        sIndexBackTestData = backTestData;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        // readStruct returns a JceStruct, so the result is cast back to SIndexBackTestData.
        sIndexBackTestData = (SIndexBackTestData) inputStream.readStruct(cache_sIndexBackTestData, 1, false);
        _jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(_jce_double_precision_);
        // When no result is set, tag 1 is left out of the output.
        if (sIndexBackTestData != null) {
            outputStream.writeStruct(sIndexBackTestData, 1);
        }
        outputStream.popType();
    }
}
