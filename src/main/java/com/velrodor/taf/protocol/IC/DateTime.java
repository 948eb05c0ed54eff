/*
 * JCE struct of two ints, a date at tag 1 and a time at tag 2, used inside HqData. Both are read
 * as optional, and each read passes the field's current value as the default. A tag absent from
 * the stream therefore leaves that field as it was, which is 0 for a fresh instance.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DateTime extends JceStruct {
    public int iDate = 0;
    public int iTime = 0;

    public DateTime() {
    }

    public DateTime(int iDate, int iTime) {
        this.iDate = iDate;
        this.iTime = iTime;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(this.iDate, 1);
        jceOutputStream.writeInt(this.iTime, 2);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.iDate = jceInputStream.read(this.iDate, 1, false);
        this.iTime = jceInputStream.read(this.iTime, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
        
    }
}
