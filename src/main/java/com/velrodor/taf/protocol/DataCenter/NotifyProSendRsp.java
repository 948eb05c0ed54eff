/*
 * Holds the reply to a notification send: a return code at tag 0, where its field doc names 0 as
 * success, and a message at tag 1. writeTo and readFrom use these same two tags.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 操作返回结果
 *
 */
public final class NotifyProSendRsp extends JceStruct {

    /**
     * 返回码，0为成功
     */
    public int iRet = 0;

    /**
     * 消息
     */
    public String sMsg = "";

    public NotifyProSendRsp() {
    }

    public NotifyProSendRsp(int iRet, String sMsg) {
        this.iRet = iRet;
        this.sMsg = sMsg;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.writeInt(this.iRet, 0);
        // A null sMsg is left out of the stream entirely rather than written as an empty string.
        if (null != this.sMsg) {
            _os.writeString(this.sMsg, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.iRet = _is.readInt(this.iRet, 0, false);
        this.sMsg = _is.readString(1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
