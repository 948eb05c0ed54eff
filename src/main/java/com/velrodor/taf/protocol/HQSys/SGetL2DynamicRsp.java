/*
 * Wraps an array of SL2DynamicData records as JCE tag 1, omitting it on write when null and
 * reading it back as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetL2DynamicRsp extends JceStruct {
    /**
     * Single-slot prototype, filled in the static block, from which read takes the element type of
     * tag 1.
     */
    static SL2DynamicData[] cache_vData = new SL2DynamicData[1];
    public SL2DynamicData[] vData = null;

    public SGetL2DynamicRsp() {
    }

    public SGetL2DynamicRsp(SL2DynamicData[] vData) {
        this.vData = vData;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        SL2DynamicData[] vData = this.vData;
        // Skipping a null array leaves tag 1 absent, which matches the optional read below.
        if (vData != null) {
            _os.write(vData, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        this.vData = _is.read(cache_vData, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_vData[0] = new SL2DynamicData();
    }
}
