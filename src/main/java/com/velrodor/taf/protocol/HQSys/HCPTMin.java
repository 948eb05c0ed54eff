/*
 * Holds a trade sequence, a trade date and a trade time as three longs, moved through a JCE stream
 * under tags 1, 2 and 3. writeTo always writes all three. readFrom reads each one as optional and
 * passes the field's current value as the fallback.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCPTMin extends JceStruct {
    public long uiTradeSeq = 0;
    public long uiTradeDate = 0;
    public long uiTradeTime = 0;

    public HCPTMin() {
    }

    public HCPTMin(long uiTradeSeq, long uiTradeDate, long uiTradeTime) {
        this.uiTradeSeq = uiTradeSeq;
        this.uiTradeDate = uiTradeDate;
        this.uiTradeTime = uiTradeTime;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.writeLong(this.uiTradeSeq, 1);
        jceOutputStream.writeLong(this.uiTradeDate, 2);
        jceOutputStream.writeLong(this.uiTradeTime, 3);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // The current value is the fallback: a message missing tag 1 leaves uiTradeSeq unchanged,
        // which is 0 on a fresh instance.
        this.uiTradeSeq = jceInputStream.readLong(this.uiTradeSeq, 1, false);
        this.uiTradeDate = jceInputStream.readLong(this.uiTradeDate, 2, false);
        this.uiTradeTime = jceInputStream.readLong(this.uiTradeTime, 3, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
