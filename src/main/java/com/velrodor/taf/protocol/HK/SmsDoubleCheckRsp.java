/*
 * Moves an integer errorNo and a string errorInfo through JCE tags 0 and 1, reading and writing
 * them in the same ascending tag order.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SmsDoubleCheckRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";


    public SmsDoubleCheckRsp() {
    }

    public SmsDoubleCheckRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.errorNo, 0);
        // When errorInfo is null, the encoded struct holds only tag 0.
        if (null != this.errorInfo) {
            _os.writeString(this.errorInfo, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Tag 0 is optional, so errorNo falls back to its current value, 0 on a fresh instance,
        // when the tag is absent.
        this.errorNo = _is.read(this.errorNo, 0, false);
        this.errorInfo = _is.read(1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
