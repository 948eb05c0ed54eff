/*
 * Serializes a header at tag 0, a code string at tag 1 and an int at tag 2. Unlike the other
 * requests here, sCode is null-checked on write and optional on read, so a request may leave the
 * code out entirely. eType is always written, even when it is 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 港股权证请求
 */
@SuppressWarnings("WeakerAccess")
public final class HHkWarrantReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int eType = 0;

    public HHkWarrantReq() {
    }

    public HHkWarrantReq(HeaderInfo stHeader, String sCode, int eType) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.eType = eType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }

        if (null != this.sCode) {
            _os.writeString(this.sCode, 1);
        }

        _os.writeInt(this.eType, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        this.sCode = _is.readString(1, false);
        this.eType = _is.readInt(this.eType, 2, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Template for the optional header read at tag 0, shared by all instances.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eType = 0;
}
