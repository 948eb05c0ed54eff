/*
 * Holds a result code, a message and a MsgBySqlList payload, encoded under JCE tags 0, 1 and 2 by
 * writeTo and read back from the same tags by readFrom.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PullMsgBySqlRsp extends JceStruct {

    public int iRet = 0;
    public String message = "";
    public MsgBySqlList data = null;

    public PullMsgBySqlRsp() {

    }

    public PullMsgBySqlRsp(int iRet, String message, MsgBySqlList data) {
        this.iRet = iRet;
        this.message = message;
        this.data = data;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // iRet is always written; message and data are skipped when null, so an instance with no
        // payload sends no tag 2.
        _os.writeInt(iRet, 0);
        if (null != message) {
            _os.writeString(message, 1);
        }
        if (null != data) {
            _os.writeStruct(data, 2);
        }
        _os.popType();
    }

    /**
     * Prototype that tells readStruct the payload type for tag 2.
     */
    static MsgBySqlList cache_data = new MsgBySqlList();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        iRet = _is.readInt(iRet, 0, false);
        message = _is.readString(1, false);
        data = (MsgBySqlList) _is.readStruct(cache_data, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
