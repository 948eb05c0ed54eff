/*
 * Holds an array of HWarrantData at tag 1, with tag 0 unused. The array is written only when
 * non-null. It is read back as optional against a one-element template whose single slot holds a
 * default HWarrantData.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 港股权证返回
 */
@SuppressWarnings("WeakerAccess")
public final class HHkWarrantRsp extends JceStruct {
    public HWarrantData[] vStock = null;

    public HHkWarrantRsp() {
    }

    public HHkWarrantRsp(HWarrantData[] vStock) {
        this.vStock = vStock;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.vStock) {
            _os.writeArray(this.vStock, 1);
        }

        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The tag 1 here must match the writeArray tag in writeTo, or the array is never found on
        // read.
        this.vStock = _is.readArray(cache_vStock, 1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HWarrantData[] cache_vStock = new HWarrantData[1];

    static {
        HWarrantData data = new HWarrantData();
        cache_vStock[0] = data;
    }
}
