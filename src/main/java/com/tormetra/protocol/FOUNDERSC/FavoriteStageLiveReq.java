/*
 * Holds a request made of an optional BasicInfo, a long stageId and an int flag, and moves it to
 * and from a tagged stream. writeTo emits tags 0, 1 and 2 and readFrom reads those same tags, so
 * the numbering in both methods must stay paired.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;

public final class FavoriteStageLiveReq extends JceStruct {

    /**
     * Built once in the static block and passed to the reader as the template for the struct at
     * tag 0.
     */
    static BasicInfo cache_basicInfo;

    public BasicInfo basicInfo = null;

    public long stageId = 0;

    public int flag = 0;

    public FavoriteStageLiveReq() {
    }

    public FavoriteStageLiveReq(BasicInfo basicInfo, long stageId, int flag) {
        this.basicInfo = basicInfo;
        this.stageId = stageId;
        this.flag = flag;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // A null basicInfo is omitted, so tag 0 is absent from the output rather than holding an
        // empty struct.
        if(null != this.basicInfo) {
            _os.write(this.basicInfo, 0);
        }
        _os.write(this.stageId, 1);
        _os.write(this.flag, 2);
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        this.basicInfo = (BasicInfo) _is.read(cache_basicInfo, 0, false);
        this.stageId = _is.read(this.stageId, 1, false);
        this.flag = _is.read(this.flag, 2, false);
        // The value popped here goes back into the inherited field that writeTo pushes first,
        // pairing with the pushType at the start of this method.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_basicInfo = new BasicInfo();
    }
}
