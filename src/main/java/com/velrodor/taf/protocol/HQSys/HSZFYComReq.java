/*
 * Encodes the request for the report as a header at tag 0 and an int type selector at tag 1.
 * writeTo and readFrom mirror each other tag for tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 牛眼快报（一字板）请求
 */
public final class HSZFYComReq extends JceStruct {

    public com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader = null;

    /**
     * 一字板类型
     */
    public int eType = 0;

    public HSZFYComReq() {
    }

    public HSZFYComReq(com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader, int eType) {
        this.stHeader = stHeader;
        this.eType = eType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Here the header is optional, unlike in HSDKServerListReq and HServerListReq. A null
        // header skips tag 0 on write, and the read does not set the required flag.
        if (null != this.stHeader) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.eType, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stHeader = (com.velrodor.taf.protocol.HQSys.HeaderInfo) _is.read(cache_stHeader, 0, false);
        // An absent tag 1 leaves eType at its current value, which is 0 on a new instance.
        this.eType = _is.read(this.eType, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static com.velrodor.taf.protocol.HQSys.HeaderInfo cache_stHeader = new HeaderInfo();

    static int cache_eType = 0;
}
