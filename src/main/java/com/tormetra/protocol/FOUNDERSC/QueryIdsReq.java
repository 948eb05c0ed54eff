/*
 * Carries caller info and an array of ids under JCE tags 0 and 1. writeTo omits either one when it
 * is null, and readFrom reads both tags back.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryIdsReq extends JceStruct {

    public BasicInfo basicInfo = null;
    public long[] ids = null;

    public QueryIdsReq() {

    }

    public QueryIdsReq(BasicInfo basicInfo, long[] ids) {
        this.basicInfo = basicInfo;
        this.ids = ids;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.writeStruct(basicInfo, 0);
        }
        if (null != ids) {
            // The ids go out as a long array, so readFrom must read tag 1 with readLongArray to
            // match.
            _os.writeLongArray(ids, 1);
        }
        _os.popType();
    }

    static BasicInfo cache_basicInfo = new BasicInfo();
    static long[] cache_ids;

    static {
        // One-element template passed to readLongArray for tag 1; since it is static, every
        // instance shares it.
        cache_ids = new long[1];
        cache_ids[0] = 0L;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo = (BasicInfo) _is.readStruct(cache_basicInfo, 0, false);
        ids = _is.readLongArray(cache_ids, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
