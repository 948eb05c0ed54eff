/*
 * Reply carrying a return code at tag 0, which is required, and a message string at tag 1, which
 * is optional.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 栏目列表请求回包
public final class ColumListRsp extends JceStruct {
    public int ret = 0;
    public String msgInfo = "";

    public ColumListRsp() {
    }

    public ColumListRsp(int ret, String msgInfo) {
        this.ret = ret;
        this.msgInfo = msgInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(ret, 0);
        // A null msgInfo is left off the stream; the optional read of tag 1 in readFrom accepts
        // its absence.
        if (null != msgInfo) {
            _os.write(msgInfo, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.ret = _is.read(this.ret, 0, true);
        this.msgInfo = _is.read(1, false);
        _jce_double_precision_ = _is.popType();

    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
