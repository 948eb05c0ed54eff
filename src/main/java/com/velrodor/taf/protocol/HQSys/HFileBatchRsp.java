/*
 * Reply body holding a single array of HFileData at tag 1. Tag 0 is unused, so the numbering must
 * stay as it is to match the peer's encoding.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFileBatchRsp extends JceStruct {

    public HFileData[] vFileData = null;

    public HFileBatchRsp() {}

    public HFileBatchRsp(HFileData[] _vFileData) {
        this.vFileData = _vFileData;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        // When the array is null, nothing is written between pushType and popType.
        if (null != this.vFileData) {
            _os.writeArray(this.vFileData, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.vFileData = _is.readArray(cache_vFileData, 1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) { }

    /**
     * One-element prototype array passed to readArray for decoding HFileData elements, shared by
     * every instance because it is static.
     */
    static HFileData[] cache_vFileData = new HFileData[] {new HFileData()};
}
