/*
 * Holds the reply listing quote server addresses as one string at tag 0, which writeTo encodes and
 * readFrom decodes.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 行情服务器IP
 */
public final class HSDKServerListRsp extends JceStruct {

    /**
     * Ip列表
     */
    public String sAddrList = "";

    public HSDKServerListRsp() {
    }

    public HSDKServerListRsp(String sAddrList) {
        this.sAddrList = sAddrList;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // A null sAddrList writes nothing, so the reader finds tag 0 absent.
        if (null != this.sAddrList) {
            _os.write(this.sAddrList, 0);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.sAddrList = _is.read(0, false);
        // Stores the precision flag the stream reports on pop, and the next writeTo pushes it
        // back.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
