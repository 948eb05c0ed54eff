/*
 * Wraps an array of HDDZData records as a single optional field under tag 1. writeTo emits it only
 * when the array is non-null. readFrom rebuilds it with the help of a static one-element prototype
 * array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockDDZRsp extends JceStruct {

    static HDDZData[] cache_vDDZData;

    static {
        // The single default element only tells readArray which element type to build; writeTo
        // never sends it.
        cache_vDDZData = new HDDZData[1];
        HDDZData data = new HDDZData();
        cache_vDDZData[0] = data;
    }

    public HDDZData[] vDDZData = null;

    public HStockDDZRsp() {}

    public HStockDDZRsp(HDDZData[] vDDZData) {
        this.vDDZData = vDDZData;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // A null array leaves tag 1 out of the stream, which readFrom accepts because it reads
        // that tag as optional.
        if (null != vDDZData) {
            _os.writeArray(vDDZData, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.vDDZData = _is.readArray(cache_vDDZData, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        
    }

}
