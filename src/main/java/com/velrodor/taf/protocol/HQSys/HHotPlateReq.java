/*
 * Sends a header struct at tag 0 and a code string at tag 1. The header is skipped when null and
 * read back as optional against the shared static template. sCode is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 热门板块请求
 */
@SuppressWarnings("WeakerAccess")
public final class HHotPlateReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public String sCode = "";

    public HHotPlateReq() {
    }

    public HHotPlateReq(HeaderInfo stHeader, String sCode) {
        this.stHeader = stHeader;
        this.sCode = sCode;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        _os.writeString(this.sCode, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        // This read is required, so a stream lacking tag 1 fails here rather than keeping the
        // default code.
        this.sCode = _is.readString(1, true);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();

}
