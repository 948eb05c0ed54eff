/*
 * Holds a response with an int iRet, a message and a UserInfo struct at tags 0, 1 and 2. writeTo
 * emits iRet unconditionally and the other two only when non-null. readFrom reads all three back
 * in tag order.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;

public final class GetLoginInfoRsp extends JceStruct {

    /**
     * Template UserInfo built in the static block and passed to the reader for tag 2.
     */
    static UserInfo cache_userInfo;

    public int iRet = 0;

    public String message = "";

    public UserInfo userInfo = null;

    public GetLoginInfoRsp() {
    }

    public GetLoginInfoRsp(int iRet, String message, UserInfo userInfo) {
        this.iRet = iRet;
        this.message = message;
        this.userInfo = userInfo;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if(null != this.message) {
            _os.write(this.message, 1);
        }
        // A null userInfo is left out of the stream, so tag 2 is absent.
        if(null != this.userInfo) {
            _os.write(this.userInfo, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        this.iRet = _is.read(this.iRet, 0, false);
        this.message = _is.read(1, false);
        // The returned object is cast to UserInfo and replaces userInfo.
        this.userInfo = (UserInfo) _is.read(cache_userInfo, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_userInfo = new UserInfo();
    }
}
