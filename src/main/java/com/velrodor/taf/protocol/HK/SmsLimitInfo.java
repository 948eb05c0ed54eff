/*
 * Holds two int counters, two long times and a day string at JCE tags 0 through 4. writeTo emits
 * them in tag order and skips only a null day, and readFrom reads each one back as optional in the
 * same order.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SmsLimitInfo extends JceStruct {
    public int count = 0;
    public long lastSend = 0L;
    public long firstSend = 0L;
    public int dayCount = 0;
    public String day = "";

    public SmsLimitInfo() {
    }

    public SmsLimitInfo(int count, long lastSend, long firstSend, int dayCount, String day) {
        this.count = count;
        this.lastSend = lastSend;
        this.firstSend = firstSend;
        this.dayCount = dayCount;
        this.day = day;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.count, 0);
        // lastSend and firstSend go out as 64-bit longs at tags 1 and 2, while the two counters
        // use writeInt.
        _os.writeLong(this.lastSend, 1);
        _os.writeLong(this.firstSend, 2);
        _os.writeInt(this.dayCount, 3);
        if (null != this.day) {
            _os.writeString(this.day, 4);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.count = _is.read(this.count, 0, false);
        this.lastSend = _is.read(this.lastSend, 1, false);
        this.firstSend = _is.read(this.firstSend, 2, false);
        this.dayCount = _is.read(this.dayCount, 3, false);
        this.day = _is.read(4, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
