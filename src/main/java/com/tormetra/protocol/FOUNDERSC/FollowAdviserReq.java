/*
 * Holds a request with an optional BasicInfo, a userId, a tgId and an int status, serialized as
 * tags 0 to 3. writeTo and readFrom visit the fields in the same tag order. readFrom ends by
 * storing the popped value into the inherited field that writeTo pushes first.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;

public final class FollowAdviserReq extends JceStruct {

    /**
     * Template instance, made once when the class loads, that tells the reader which struct type
     * to build for tag 0.
     */
    static BasicInfo cache_basicInfo;

    public BasicInfo basicInfo = null;

    public long userId = 0;

    public long tgId = 0;

    public int status = 0;

    public FollowAdviserReq() {
    }

    public FollowAdviserReq(BasicInfo basicInfo, long userId, long tgId, int status) {
        this.basicInfo = basicInfo;
        this.userId = userId;
        this.tgId = tgId;
        this.status = status;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if(null != this.basicInfo) {
            _os.write(this.basicInfo, 0);
        }
        // userId, tgId and status are written unconditionally, unlike basicInfo, which is skipped
        // when null.
        _os.write(this.userId, 1);
        _os.write(this.tgId, 2);
        _os.write(this.status, 3);
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        // The object the reader returns for tag 0 is cast back to BasicInfo; the false argument
        // marks the tag as not required.
        this.basicInfo = (BasicInfo) _is.read(cache_basicInfo, 0, false);
        this.userId = _is.read(this.userId, 1, false);
        this.tgId = _is.read(this.tgId, 2, false);
        this.status = _is.read(this.status, 3, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_basicInfo = new BasicInfo();
    }
}
