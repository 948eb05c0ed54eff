/*
 * Encodes the server list reply as an array of HServerConfig entries at tag 0 and a server-side
 * MD5 string at tag 1. Each is skipped on write when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 服务器列表
 */
public final class HServerListRsp extends JceStruct {

    /**
     * 服务器列表
     */
    public com.velrodor.taf.protocol.HQSys.HServerConfig[] vSvr = null;

    /**
     * 服务器端MD5
     */
    public String sMD5 = "";

    public HServerListRsp() {
    }

    public HServerListRsp(com.velrodor.taf.protocol.HQSys.HServerConfig[] vSvr, String sMD5) {
        this.vSvr = vSvr;
        this.sMD5 = sMD5;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.vSvr) {
            _os.write(this.vSvr, 0);
        }
        if (null != this.sMD5) {
            _os.write(this.sMD5, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The single HServerConfig element in cache_vSvr tells the stream how to decode each entry
        // of tag 0.
        this.vSvr = _is.read(cache_vSvr, 0, false);
        this.sMD5 = _is.read(1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static com.velrodor.taf.protocol.HQSys.HServerConfig[] cache_vSvr;

    static {
        // This template is built once at class load and shared by every readFrom call of this
        // class.
        cache_vSvr = new com.velrodor.taf.protocol.HQSys.HServerConfig[1];
        cache_vSvr[0] = new HServerConfig();
    }
}
