/*
 * Carries one int and two shorts at tags 1 to 3; writeTo always writes all three, and readFrom
 * treats each as optional, keeping the existing value when its tag is missing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDateTime extends JceStruct {
    public int iDate = 0;
    public short shtDay = (short) 0;
    public short shtTime = (short) 0;

    public HDateTime() {
    }

    public HDateTime(int iDate, short shtDay, short shtTime) {
        this.iDate = iDate;
        this.shtDay = shtDay;
        this.shtTime = shtTime;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.writeInt(this.iDate, 1);
        jceOutputStream.writeShort(this.shtDay, 2);
        jceOutputStream.writeShort(this.shtTime, 3);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // Because each read falls back to the value passed in, an empty input gives a fresh
        // instance iDate 0, shtDay 0 and shtTime 0.
        this.iDate = jceInputStream.readInt(this.iDate, 1, false);
        this.shtDay = jceInputStream.readShort(this.shtDay, 2, false);
        this.shtTime = jceInputStream.readShort(this.shtTime, 3, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
