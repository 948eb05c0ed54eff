/*
 * Holds a response with an int iRet, a message and a LiveBasicInfo struct as tags 0, 1 and 2.
 * writeTo leaves out the message and struct when they are null. readFrom reads all three, using
 * cache_data as the template for the struct.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;

public final class GetLiveBasicInfoRsp extends JceStruct {

    /**
     * Template LiveBasicInfo made once in the static block for reading tag 2.
     */
    static LiveBasicInfo cache_data;

    public int iRet = 0;

    public String message = "";

    public LiveBasicInfo data = null;

    public GetLiveBasicInfoRsp() {
    }

    public GetLiveBasicInfoRsp(int iRet, String message, LiveBasicInfo data) {
        this.iRet = iRet;
        this.message = message;
        this.data = data;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if(null != this.message) {
            _os.write(this.message, 1);
        }
        if(null != this.data) {
            _os.write(this.data, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        this.iRet = _is.read(this.iRet, 0, false);
        this.message = _is.read(1, false);
        // The object returned for tag 2 is cast to LiveBasicInfo and stored in data.
        this.data = (LiveBasicInfo) _is.read(cache_data, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_data = new LiveBasicInfo();
    }
}
