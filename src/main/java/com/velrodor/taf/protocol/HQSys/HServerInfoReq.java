/*
 * Encodes the server status query, which carries only a HeaderInfo at tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 查询服务器状态请求
 */
public final class HServerInfoReq extends JceStruct {

    public com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader = null;

    public HServerInfoReq() {
    }

    public HServerInfoReq(com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader) {
        this.stHeader = stHeader;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // A null header leaves the encoded struct with no fields.
        if (null != this.stHeader) {
            _os.write(this.stHeader, 0);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Tag 0 is optional here. cache_stHeader supplies the type, and the result is cast back to
        // HeaderInfo.
        this.stHeader = (com.velrodor.taf.protocol.HQSys.HeaderInfo) _is.read(cache_stHeader, 0, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static com.velrodor.taf.protocol.HQSys.HeaderInfo cache_stHeader = new HeaderInfo();
}
