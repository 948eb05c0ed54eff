/*
 * Encodes the status reply as two ints: the current connection count at tag 0 and the maximum at
 * tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 查询服务器状态响应
 */
public final class HServerInfoRsp extends JceStruct {

    /**
     * 连接数
     */
    public int iConnNum = 0;

    /**
     * 最大连接数
     */
    public int iMaxConnNum = 0;

    public HServerInfoRsp() {
    }

    public HServerInfoRsp(int iConnNum, int iMaxConnNum) {
        this.iConnNum = iConnNum;
        this.iMaxConnNum = iMaxConnNum;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Both ints are written on every call, so the reader gets explicit values even when they
        // are 0.
        _os.write(this.iConnNum, 0);
        _os.write(this.iMaxConnNum, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // An absent tag leaves each count at its current value, which is 0 for a new instance.
        this.iConnNum = _is.read(this.iConnNum, 0, false);
        this.iMaxConnNum = _is.read(this.iMaxConnNum, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
