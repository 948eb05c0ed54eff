/*
 * Holds a response with an int iRet, a message and an int userGag, and serializes them as tags 0,
 * 1 and 2. No nested struct is present, so the class needs no template object for reading.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;

public final class GetGagStatusRsp extends JceStruct {

    public int iRet = 0;

    public String message = "";

    public int userGag = 0;

    public GetGagStatusRsp() {
    }

    public GetGagStatusRsp(int iRet, String message, int userGag) {
        this.iRet = iRet;
        this.message = message;
        this.userGag = userGag;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.iRet, 0);
        // A null message is skipped, leaving tag 1 absent from the output.
        if(null != this.message) {
            _os.write(this.message, 1);
        }
        _os.write(this.userGag, 2);
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        this.iRet = _is.read(this.iRet, 0, false);
        this.message = _is.read(1, false);
        // The current userGag is passed as the default argument when reading tag 2.
        this.userGag = _is.read(this.userGag, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
