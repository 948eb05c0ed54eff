/*
 * Holds a response with an int iRet, a message and a LiveDetailList struct, serialized as tags 0,
 * 1 and 2. writeTo skips message and data when null. readFrom reads all three tags and uses
 * cache_data as the struct template.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;

public final class GetLiveDetailListRsp extends JceStruct {

    /**
     * Template LiveDetailList, made when the class loads, telling the reader the struct type at
     * tag 2.
     */
    static LiveDetailList cache_data;

    public int iRet = 0;

    public String message = "";

    public LiveDetailList data = null;

    public GetLiveDetailListRsp() {
    }

    public GetLiveDetailListRsp(int iRet, String message, LiveDetailList data) {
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
        // The reader's result for tag 2 is cast to LiveDetailList before it replaces data.
        this.data = (LiveDetailList) _is.read(cache_data, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_data = new LiveDetailList();
    }
}
