/*
 * Wraps an array of SStkPoolBTData records as JCE tag 1, written when non-null and read back as
 * optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetStkPoolBTDataByDayNumRsp extends JceStruct {
    /**
     * Prototype whose single slot is filled in the static block, giving read the element type for
     * tag 1.
     */
    static SStkPoolBTData[] cache_vData = new SStkPoolBTData[1];
    public SStkPoolBTData[] vData = null;

    public SGetStkPoolBTDataByDayNumRsp() {
    }

    public SGetStkPoolBTDataByDayNumRsp(SStkPoolBTData[] vData) {
        this.vData = vData;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        SStkPoolBTData[] vData = this.vData;
        // A null array leaves tag 1 out of the output, which matches the optional read in
        // readFrom.
        if (vData != null) {
            _os.write(vData, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        vData = _is.read(cache_vData, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_vData[0] = new SStkPoolBTData();
    }
}
