/*
 * Holds an error number and an error text that are encoded to or decoded from a JCE stream, with
 * the number at tag 0 and the text at tag 1.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SetBacnRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";


    public SetBacnRsp() {
    }

    public SetBacnRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.errorNo, 0);
        // A null errorInfo is left out of the stream entirely, and readFrom accepts that because
        // it reads tag 1 as optional.
        if (null != this.errorInfo) {
            _os.writeString(this.errorInfo, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.errorNo = _is.read(this.errorNo, 0, false);
        this.errorInfo = _is.read(1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
