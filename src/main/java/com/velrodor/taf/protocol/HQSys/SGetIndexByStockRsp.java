/*
 * Wraps an array of SIndexDataNew records as tag 1 of a JCE struct, writing it when present and
 * reading it back as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexByStockRsp extends JceStruct {
    /**
     * One-element array whose slot the static block fills with an instance. read uses it to learn
     * the element type of tag 1.
     */
    static SIndexDataNew[] cache_vData = new SIndexDataNew[1];
    public SIndexDataNew[] vData = null;

    public SGetIndexByStockRsp() {
    }

    public SGetIndexByStockRsp(SIndexDataNew[] vData) {
        this.vData = vData;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        SIndexDataNew[] vData = this.vData;
        // A null array is left out of the output, so the reader may find tag 1 absent, which is
        // why it reads that tag as optional.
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
        cache_vData[0] = new SIndexDataNew();
    }
}
