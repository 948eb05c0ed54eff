/*
 * Holds an error_no at tag 0 and an error_info text at tag 1, encoded and decoded over a JCE
 * stream; both tags are optional on read.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SetHKAddressRsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";

    public SetHKAddressRsp() {
    }

    public SetHKAddressRsp(int error_no, String error_info) {
        this.error_no = error_no;
        this.error_info = error_info;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.error_no, 0);
        // Only error_info can be skipped on write; error_no is a primitive and is always emitted.
        if (null != this.error_info) {
            _os.writeString(this.error_info, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The existing error_no serves as the default value passed to the stream.
        this.error_no = _is.read(this.error_no, 0, false);
        this.error_info = _is.read(1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
