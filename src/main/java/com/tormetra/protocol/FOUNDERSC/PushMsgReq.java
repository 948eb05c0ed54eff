/*
 * Wraps caller info and one Msg as JCE structs under tags 0 and 1. writeTo omits whichever of them
 * is null, and readFrom reads both tags back.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PushMsgReq extends JceStruct {

    public BasicInfo basicInfo = null;
    public Msg msg = null;

    public PushMsgReq() {

    }

    public PushMsgReq(BasicInfo basicInfo, Msg msg) {
        this.basicInfo = basicInfo;
        this.msg = msg;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.writeStruct(basicInfo, 0);
        }
        if (null != msg) {
            _os.writeStruct(msg, 1);
        }
        _os.popType();
    }

    /**
     * Two static prototypes, one for each struct tag, tell readStruct which type to build; every
     * instance shares them.
     */
    static BasicInfo cache_basicInfo = new BasicInfo();
    static Msg cache_msg = new Msg();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo = (BasicInfo) _is.readStruct(cache_basicInfo, 0, false);
        // msg is read after basicInfo, following the ascending tag order that writeTo uses.
        msg = (Msg) _is.readStruct(cache_msg, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
