/*
 * Carries two long arrays: request ids under tag 1 and user connection values under tag 2. writeTo
 * writes each one through writeLongArray only when it is non-null. readFrom reads both as optional
 * through readObject, passing a one-element long[] template and casting the result back to long[].
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCloseNoticeData extends JceStruct {
    public long[] vReqId = null;
    public long[] vUserConn = null;

    public HCloseNoticeData() {
    }

    public HCloseNoticeData(long[] vReqId, long[] vUserConn) {
        this.vReqId = vReqId;
        this.vUserConn = vUserConn;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        if (this.vReqId != null) {
            jceOutputStream.writeLongArray(this.vReqId, 1);
        }
        if (this.vUserConn != null) {
            jceOutputStream.writeLongArray(this.vUserConn, 2);
        }
        jceOutputStream.popType();
    }

    /**
     * This single-element array is the template readObject matches tag 1 against. The static block
     * sets its element to 0L.
     */
    static long[] cache_vReqId = new long[1];

    static {
        cache_vReqId[0] = 0L;
    }

    static long[] cache_vUserConn = new long[1];

    static {
        cache_vUserConn[0] = 0L;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // The cast relies on the template being a long[]; if the template type changes, this cast
        // must change with it.
        this.vReqId = (long[]) jceInputStream.readObject(cache_vReqId, 1, false);
        this.vUserConn = (long[]) jceInputStream.readObject(cache_vUserConn, 2, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
