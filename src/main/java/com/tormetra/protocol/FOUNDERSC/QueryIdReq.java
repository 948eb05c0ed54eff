/*
 * Carries caller info and a single id under JCE tags 0 and 1, written by writeTo and read back
 * from the same tags by readFrom.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryIdReq extends JceStruct {

    public BasicInfo basicInfo = null;
    public long id = 0L;

    public QueryIdReq() {

    }

    public QueryIdReq(BasicInfo basicInfo, long id) {
        this.basicInfo = basicInfo;
        this.id = id;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.writeStruct(basicInfo, 0);
        }
        // The id is a primitive, so it is always written, even when it is 0.
        _os.writeLong(id, 1);
        _os.popType();
    }

    static BasicInfo cache_basicInfo = new BasicInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo = (BasicInfo) _is.readStruct(cache_basicInfo, 0, false);
        // The current id is passed as the fallback for an absent tag, so a new instance keeps 0.
        id = _is.readLong(id, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
