/*
 * Returns the result of a timeline update query: a code at tag 0, a message at tag 1 and an array
 * of StageLiveNotice at tag 2. The code is always written, and the message and array only when
 * non-null. readFrom reads all three as optional, in tag order.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 时间轴动态响应
 */
public final class StageLiveNoticeRsp extends com.velrodor.taf.wup.jce.JceStruct {
    static StageLiveNotice[] cache_data = new StageLiveNotice[1];
    static {
        cache_data[0] = new StageLiveNotice();
    }

    public int iRet = 0;

    public String message = "";

    public StageLiveNotice[] data = null;

    public StageLiveNoticeRsp() {
    }

    public StageLiveNoticeRsp(int iRet, String message, StageLiveNotice[] data) {
        this.iRet = iRet;
        this.message = message;
        this.data = data;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(iRet, 0);
        if (null != message) {
            _os.write(message, 1);
        }
        if (null != data) {
            _os.write(data, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        iRet = _is.read(iRet, 0, false);
        // The string overload takes no fallback value, unlike the int read above it.
        message = _is.read(1, false);
        data = _is.read(cache_data, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
