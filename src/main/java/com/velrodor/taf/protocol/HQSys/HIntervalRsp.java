/*
 * Response carrying a trading flag, an interval and a sequence number as a JCE struct; tags start
 * at 1 and no tag 0 is used.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HIntervalRsp extends JceStruct {
    public boolean bTrading = false;
    public long lInterval = 0L;
    public long iSequence = 0L;

    public HIntervalRsp() {
    }

    public HIntervalRsp(boolean bTrading, long lInterval, long iSequence) {
        this.bTrading = bTrading;
        this.lInterval = lInterval;
        this.iSequence = iSequence;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(this._jce_double_precision_);
        // All three fields are primitives, so every tag is always written with no null checks.
        outputStream.write(this.bTrading, 1);
        outputStream.write(this.lInterval, 2);
        outputStream.write(this.iSequence, 3);
        outputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        // Each read passes the current value, so tags missing from the input leave the field as it
        // was, false and 0 on a fresh instance.
        this.bTrading = inputStream.read(this.bTrading, 1, false);
        this.lInterval = inputStream.read(this.lInterval, 2, false);
        this.iSequence = inputStream.read(this.iSequence, 3, false);
        this._jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
