/*
 * A request that holds only an IndexHeaderInfo, written as a nested struct at tag 0 and read back
 * with a static sample header as the type template. A null header produces an empty struct.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexDirTreeReq extends JceStruct {
    static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();

    public IndexHeaderInfo stHeader = null;

    public IndexDirTreeReq() {
    }

    public IndexDirTreeReq(IndexHeaderInfo stHeader) {
        this.stHeader = stHeader;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.stHeader) {
            // The header sits at tag 0, as it does in IndexHeartReq, while the structs nested
            // inside it number from 1.
            _os.writeStruct(this.stHeader, 0);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stHeader = (IndexHeaderInfo) _is.read(cache_stHeader, 0, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
