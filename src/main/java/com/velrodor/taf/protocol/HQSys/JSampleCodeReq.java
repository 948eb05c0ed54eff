/*
 * Requests a sample of security codes, with a common header at tag 0 and a sample count at tag 1
 * held as a long. readFrom keeps the count at its current value when tag 1 is absent, and writeTo
 * drops only a null header.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 抽样代码表
 */
public final class JSampleCodeReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * 头部
     */
    public HeaderInfo stHeader = null;
    /**
     * 抽样股票数
     */
    public long num = 0;

    public JSampleCodeReq() {
    }

    public JSampleCodeReq(HeaderInfo stHeader, long num) {
        this.stHeader = stHeader;
        this.num = num;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        this.num = _is.readLong(this.num, 1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        // The count is sent as a long, and nothing here limits it, so zero or negative values pass
        // through unchanged.
        _os.writeLong(this.num, 1);
        _os.popType();
    }
}
