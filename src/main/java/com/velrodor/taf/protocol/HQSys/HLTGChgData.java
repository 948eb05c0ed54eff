/*
 * Holds four longs and one double and sends them as JCE tags 1 to 5 in field order, with no tag 0.
 * All fields are primitives, so writeTo always emits all five tags, and readFrom reads each one
 * with the field's current value as its fallback. HLTGChg carries arrays of this type under its
 * tag 4.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HLTGChgData extends JceStruct {
    public long lChgTime;

    public long lAFloatShare;

    public long lBFloatShare;

    public long lHFloatShare;

    /**
     * The only floating-point field, written with writeDouble at tag 5 and read back with
     * readDouble at the same tag.
     */
    public double dZGB;

    public HLTGChgData() {
        this.lChgTime = 0L;
        this.lAFloatShare = 0L;
        this.lBFloatShare = 0L;
        this.lHFloatShare = 0L;
        this.dZGB = 0.0;
    }

    /**
     * Defaults are assigned first and then overwritten, so every field ends up holding its
     * argument.
     */
    public HLTGChgData(long lChgTime, long lAFloatShare, long lBFloatShare, long lHFloatShare, double dZGB) {
        this.lChgTime = 0L;
        this.lAFloatShare = 0L;
        this.lBFloatShare = 0L;
        this.lHFloatShare = 0L;
        this.dZGB = 0.0;
        this.lChgTime = lChgTime;
        this.lAFloatShare = lAFloatShare;
        this.lBFloatShare = lBFloatShare;
        this.lHFloatShare = lHFloatShare;
        this.dZGB = dZGB;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags rise from 1 to 5 in the same order readFrom uses; reordering one side without the
        // other would pair values with the wrong tags.
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeLong(this.lChgTime, 1);
        jceOutputStream.writeLong(this.lAFloatShare, 2);
        jceOutputStream.writeLong(this.lBFloatShare, 3);
        jceOutputStream.writeLong(this.lHFloatShare, 4);
        jceOutputStream.writeDouble(this.dZGB, 5);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.lChgTime = jceInputStream.readLong(this.lChgTime, 1, false);
        this.lAFloatShare = jceInputStream.readLong(this.lAFloatShare, 2, false);
        this.lBFloatShare = jceInputStream.readLong(this.lBFloatShare, 3, false);
        this.lHFloatShare = jceInputStream.readLong(this.lHFloatShare, 4, false);
        this.dZGB = jceInputStream.readDouble(this.dZGB, 5, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
