/*
 * Holds a request with an optional BasicInfo, a long tgId and an int flag, and writes or reads it
 * as tags 0, 1 and 2 of a tagged stream.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;

public final class FollowTgReq extends JceStruct {

    static BasicInfo cache_basicInfo;

    public BasicInfo basicInfo = null;

    public long tgId = 0;

    public int flag = 0;

    public FollowTgReq() {
    }

    public FollowTgReq(BasicInfo basicInfo, long tgId, int flag) {
        this.basicInfo = basicInfo;
        this.tgId = tgId;
        this.flag = flag;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // An unset basicInfo produces no tag 0 at all.
        if(null != this.basicInfo) {
            _os.write(this.basicInfo, 0);
        }
        _os.write(this.tgId, 1);
        _os.write(this.flag, 2);
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        // cache_basicInfo tells the reader which struct type tag 0 holds; the returned object,
        // cast to BasicInfo, replaces the field.
        this.basicInfo = (BasicInfo) _is.read(cache_basicInfo, 0, false);
        this.tgId = _is.read(this.tgId, 1, false);
        this.flag = _is.read(this.flag, 2, false);
        // Restores the inherited field from the reader, matching the pushType that opens this
        // method.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_basicInfo = new BasicInfo();
    }
}
