/*
 * Carries an int iRet, a message, an array of TipsAndContentInfo records and an int total, written
 * and read as tags 0 to 3. writeTo skips only the message and array when they are null. readFrom
 * reads the four tags in the same order, using cache_data as the element template.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;

public final class GetContentListForAuditReq extends JceStruct {

    /**
     * Single-slot array filled in the static block, used only to tell the reader the element type
     * for tag 2.
     */
    static TipsAndContentInfo[] cache_data = new TipsAndContentInfo[1];

    public int iRet = 0;

    public String message = "";

    public TipsAndContentInfo[] data = null;

    public int total = 0;

    public GetContentListForAuditReq() {
    }

    public GetContentListForAuditReq(int iRet, String message, TipsAndContentInfo[] data, int total) {
        this.iRet = iRet;
        this.message = message;
        this.data = data;
        this.total = total;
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
        // total is written unconditionally after the optional array, so tag 3 appears even when
        // data is null.
        _os.write(this.total, 3);
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        this.iRet = _is.read(this.iRet, 0, false);
        this.message = _is.read(1, false);
        // The array returned for tag 2 replaces data; cache_data itself is not assigned to the
        // field.
        this.data = _is.read(cache_data, 2, false);
        this.total = _is.read(this.total, 3, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        TipsAndContentInfo info = new TipsAndContentInfo();
        cache_data[0] = info;
    }
}
