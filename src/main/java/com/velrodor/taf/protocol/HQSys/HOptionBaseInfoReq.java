/*
 * Wraps the request for option base information, which carries nothing but a header struct under
 * tag 0. writeTo omits the tag when the header is null, and readFrom decodes it as optional using
 * a static prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 期权基本信息请求
 */
public final class HOptionBaseInfoReq extends JceStruct {

    /**
     * Prototype handed to readStruct so that it knows which struct type to decode at tag 0. It is
     * a static field shared by all instances.
     */
    static HeaderInfo cache_stHeader;

    static {
        cache_stHeader = new HeaderInfo();
    }

    /** 包头 */
    public HeaderInfo stHeader = null;

    public HOptionBaseInfoReq() {
    }

    public HOptionBaseInfoReq(HeaderInfo stHeader) {
        this.stHeader = stHeader;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.writeStruct(this.stHeader, 0);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        _jce_double_precision_ = _is.popType();
    }
}
