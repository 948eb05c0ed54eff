/*
 * Holds a result code, a message and a ContentBySqlList payload under JCE tags 0 to 2. writeTo
 * skips a null message or payload, and readFrom reads the same three tags.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PullStageContentBySqlRsp extends JceStruct {

    public int iRet = 0;
    public String message = "";
    public ContentBySqlList data = null;

    public PullStageContentBySqlRsp() {

    }

    public PullStageContentBySqlRsp(int iRet, String message, ContentBySqlList data) {
        this.iRet = iRet;
        this.message = message;
        this.data = data;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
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
     * Static prototype shared by all instances that tells readStruct to decode tag 2 as a
     * ContentBySqlList.
     */
    static ContentBySqlList cache_data = new ContentBySqlList();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        iRet = _is.readInt(iRet, 0, false);
        message = _is.readString(1, false);
        // The cast must match the prototype's type, because readStruct's result has to be cast
        // back to the concrete struct.
        data = (ContentBySqlList) _is.readStruct(cache_data, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
