/*
 * Wraps a count and an array of MsgDetail items: total goes under tag 0 on every write, the array
 * under tag 1 only when it is non-null, and readFrom reads both tags back.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class MsgDetailList extends JceStruct {
    public int total = 0;

    public MsgDetail[] liveMessages = null;

    public MsgDetailList() {
    }

    public MsgDetailList(int total, MsgDetail[] liveMessages) {
        this.total = total;
        this.liveMessages = liveMessages;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // total is written even when it is 0, and nothing here ties it to liveMessages.length.
        _os.write(total, 0);
        if (null != liveMessages) {
            _os.write(liveMessages, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        total = _is.read(total, 0, false);
        liveMessages = _is.read(cache_liveMessages, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * A one-element array holding a blank MsgDetail, passed to read for tag 1 as the element-type
     * template.
     */
    static MsgDetail[] cache_liveMessages;
    static {
        cache_liveMessages = new MsgDetail[1];
        MsgDetail detail = new MsgDetail();
        cache_liveMessages[0] = detail;
    }
}
