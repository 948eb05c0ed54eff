/*
 * Encodes the request for the server list: a required header at tag 0, the client MD5 string at
 * tag 1 and an int type code at tag 2.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 服务器列表
 */
public final class HServerListReq extends JceStruct {

    public com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader = null;

    /**
     * 客户端MD5
     */
    public String sMD5 = "";

    public int eType = 0;

    public HServerListReq() {
    }

    public HServerListReq(com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader, String sMD5, int eType) {
        this.stHeader = stHeader;
        this.sMD5 = sMD5;
        this.eType = eType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // The header is written with no null check and read back as required, the same as in
        // HSDKServerListReq.
        _os.write(this.stHeader, 0);
        if (null != this.sMD5) {
            _os.write(this.sMD5, 1);
        }
        _os.write(this.eType, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stHeader = (com.velrodor.taf.protocol.HQSys.HeaderInfo) _is.read(cache_stHeader, 0, true);
        // sMD5 is skipped on write when null, while eType at tag 2 is always written.
        this.sMD5 = _is.read(1, false);
        this.eType = _is.read(this.eType, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static com.velrodor.taf.protocol.HQSys.HeaderInfo cache_stHeader = new HeaderInfo();

    static int cache_eType = 0;
}
