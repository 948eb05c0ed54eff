/*
 * Response pairing an array of HDxjl records at tag 1 with a long position at tag 2. The array is
 * skipped on write when null, while uiStartPosEx is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDxjlRsp extends JceStruct {
    static HDxjl[] cache_vDxjl = new HDxjl[]{new HDxjl()};
    public long uiStartPosEx = 0;
    public HDxjl[] vDxjl = null;

    public HDxjlRsp() {
    }

    public HDxjlRsp(HDxjl[] vDxjl, long uiStartPosEx) {
        this.vDxjl = vDxjl;
        this.uiStartPosEx = uiStartPosEx;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        if (this.vDxjl != null) {
            jceOutputStream.writeArray(this.vDxjl, 1);
        }
        jceOutputStream.writeLong(this.uiStartPosEx, 2);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.vDxjl = jceInputStream.readArray(cache_vDxjl, 1, false);
        // uiStartPosEx defaults to 0 here but to -1 in HDxjlReq; on read, a missing tag 2 keeps
        // whatever value the field already holds.
        this.uiStartPosEx = jceInputStream.readLong(this.uiStartPosEx, 2, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
