/*
 * Request holding a single long request id under tag 1. writeTo always writes it. readFrom reads
 * it as optional with the current value as fallback, so a message without tag 1 leaves lReqID at 0
 * on a fresh instance.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCancelPushReq extends JceStruct {
    public long lReqID = 0;

    public HCancelPushReq() {
    }

    public HCancelPushReq(long lReqID) {
        this.lReqID = lReqID;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.writeLong(this.lReqID, 1);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.lReqID = jceInputStream.readLong(this.lReqID, 1, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
