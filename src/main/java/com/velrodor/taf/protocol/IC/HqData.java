/*
 * JCE struct of one price bar: a DateTime at tag 1, then open, high, low and close doubles at tags
 * 2 to 5, an integer volume at tag 6 and a double amount at tag 7. writeTo emits the tags in
 * ascending order and omits tag 1 when stDateTime is null. readFrom reads every tag as optional.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HqData extends JceStruct {
    /**
     * Static prototype passed to the reader so it decodes tag 1 as a DateTime; shared by all
     * HqData instances.
     */
    static DateTime cache_stDateTime = new DateTime();
    public DateTime stDateTime = null;
    public double fOpen = 0.0d;
    public double fHigh = 0.0d;
    public double fLow = 0.0d;
    public double fClose = 0.0d;
    public long lVolume = 0;
    public double fAmount = 0.0d;

    public HqData() {
    }

    public HqData(DateTime stDateTime, double fOpen, double fHigh, double fLow, double fClose, long lVolume, double fAmount) {
        this.stDateTime = stDateTime;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fClose = fClose;
        this.lVolume = lVolume;
        this.fAmount = fAmount;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        // Copied into a local so the null check and the write see the same reference.
        DateTime stDateTime = this.stDateTime;
        if (stDateTime != null) {
            jceOutputStream.writeStruct(stDateTime, 1);
        }
        jceOutputStream.writeDouble(this.fOpen, 2);
        jceOutputStream.writeDouble(this.fHigh, 3);
        jceOutputStream.writeDouble(this.fLow, 4);
        jceOutputStream.writeDouble(this.fClose, 5);
        jceOutputStream.writeLong(this.lVolume, 6);
        jceOutputStream.writeDouble(this.fAmount, 7);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stDateTime = (DateTime) jceInputStream.read(cache_stDateTime, 1, false);
        // Each numeric read passes the current field value as its default, so an absent tag keeps
        // that value, which is 0.0 or 0 on a fresh object.
        this.fOpen = jceInputStream.read(this.fOpen, 2, false);
        this.fHigh = jceInputStream.read(this.fHigh, 3, false);
        this.fLow = jceInputStream.read(this.fLow, 4, false);
        this.fClose = jceInputStream.read(this.fClose, 5, false);
        this.lVolume = jceInputStream.read(this.lVolume, 6, false);
        this.fAmount = jceInputStream.read(this.fAmount, 7, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
        
    }
}
