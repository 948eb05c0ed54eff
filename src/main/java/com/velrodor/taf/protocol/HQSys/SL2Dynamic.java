/*
 * Wraps a nullable array of SL2DynamicData entries, sent and received as JCE tag 1. The static
 * cache_vData, built in the static block with one blank element, is the prototype readFrom hands
 * to the stream so that each decoded element becomes an SL2DynamicData.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SL2Dynamic extends JceStruct {
    static SL2DynamicData[] cache_vData;
    public SL2DynamicData[] vData = null;

    public SL2Dynamic() {
    }

    public SL2Dynamic(SL2DynamicData[] vData) {
        this.vData = vData;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        SL2DynamicData[] vData = this.vData;
        if (null != vData) {
            _os.writeArray(vData, 1);
        }
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // vData is overwritten with the stream's result; the old array is not passed in, so it
        // never survives a read.
        this.vData = _is.read(cache_vData, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    static {
        SL2DynamicData sL2DynamicData = new SL2DynamicData();
        cache_vData = new SL2DynamicData[]{sL2DynamicData};
    }
}
