/*
 * Holds a request with an optional BasicInfo plus two longs, userId and liveId, moved to and from
 * a tagged stream as tags 0, 1 and 2.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;

public final class GetGagStatusReq extends JceStruct {

    /**
     * Template created in the static block and handed to the reader for tag 0.
     */
    static BasicInfo cache_basicInfo;

    public BasicInfo basicInfo = null;

    public long userId = 0;

    public long liveId = 0;

    public GetGagStatusReq() {
    }

    public GetGagStatusReq(BasicInfo basicInfo, long userId, long liveId) {
        this.basicInfo = basicInfo;
        this.userId = userId;
        this.liveId = liveId;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if(null != this.basicInfo) {
            _os.write(this.basicInfo, 0);
        }
        // userId and liveId are written unconditionally, unlike basicInfo, so both tags 1 and 2
        // are emitted whatever their values.
        _os.write(this.userId, 1);
        _os.write(this.liveId, 2);
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        this.basicInfo = (BasicInfo) _is.read(cache_basicInfo, 0, false);
        this.userId = _is.read(this.userId, 1, false);
        this.liveId = _is.read(this.liveId, 2, false);
        // Pairs with the pushType at the top of readFrom and stores the popped value in the
        // inherited field used by writeTo.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_basicInfo = new BasicInfo();
    }
}
