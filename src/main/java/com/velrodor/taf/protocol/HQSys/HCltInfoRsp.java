/*
 * Response holding one int status under tag 1. It is always written, and it is read as optional
 * with the current value as fallback.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCltInfoRsp extends JceStruct {
    public int eStatus = 0;

    public HCltInfoRsp() {
    }

    public HCltInfoRsp(int eStatus) {
        this.eStatus = eStatus;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.writeInt(this.eStatus, 1);
        jceOutputStream.popType();
    }

    static int cache_eStatus = 0;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // Example: a message without tag 1 leaves eStatus as it was, which is 0 on a fresh
        // instance.
        this.eStatus = jceInputStream.readInt(this.eStatus, 1, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
