/*
 * Pairs a code string with a long expireTime and moves them through JCE tags 0 and 1; a null code
 * is not written, and both tags are optional when read.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SmsCodeItem extends JceStruct {
    public String code = "";
    public long expireTime = 0L;

    public SmsCodeItem() {
    }

    public SmsCodeItem(String code, long expireTime) {
        this.code = code;
        this.expireTime = expireTime;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.code) {
            _os.writeString(this.code, 0);
        }
        // expireTime goes out through writeLong, so the full 64-bit value reaches tag 1; it is 0
        // if never set.
        _os.writeLong(this.expireTime, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.code = _is.read(0, false);
        this.expireTime = _is.read(this.expireTime, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
