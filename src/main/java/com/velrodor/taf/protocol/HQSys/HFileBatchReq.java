/*
 * Batch request holding an optional header at tag 0 and an array of HFileInfo entries at tag 1.
 * writeTo skips either one when null, and readFrom decodes both as optional against the static
 * prototypes.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFileBatchReq extends JceStruct {

    public HeaderInfo stHeader = null;
    public HFileInfo[] vFileInfo = null;

    public HFileBatchReq() {}

    public HFileBatchReq(HeaderInfo _stHeader, HFileInfo[] _vFileInfo) {
        this.stHeader = _stHeader;
        this.vFileInfo = _vFileInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        // A null array omits tag 1, but an empty array is still written.
        if (null != this.vFileInfo) {
            _os.writeArray(this.vFileInfo, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        this.vFileInfo = _is.readArray(cache_vFileInfo, 1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) { }

    /**
     * Static prototypes handed to readStruct and readArray; the array holds one HFileInfo so that
     * its element type is available to the reader.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static HFileInfo[] cache_vFileInfo = new HFileInfo[] {new HFileInfo()};
}
