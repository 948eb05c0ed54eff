/*
 * Carries an int result code, a message string and a long id under tags 0, 1 and 2. writeTo always
 * emits iRet and id but leaves out tag 1 when message is null. readFrom reads all three tags as
 * optional, passing the current iRet and id values as defaults for a missing tag.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * iRet 返回码
message 相关信息
 *
 */
public final class InsertIdRsp extends JceStruct {

    public int iRet = 0;

    public String message = "";

    public long id = 0L;

    public InsertIdRsp() {
    }

    public InsertIdRsp(int iRet, String message, long id) {
        this.iRet = iRet;
        this.message = message;
        this.id = id;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if (null != this.message) {
            _os.write(this.message, 1);
        }
        _os.write(this.id, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.iRet =  _is.read(this.iRet, 0, false);
        this.message =  _is.read(1, false);
        this.id =  _is.read(this.id, 2, false);
        super._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
