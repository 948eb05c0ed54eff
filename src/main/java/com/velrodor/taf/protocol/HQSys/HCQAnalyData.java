/*
 * Wraps an HAnalyData line with four long dates and two double extremes for JCE transfer, under
 * tags 1 through 7. writeTo skips stLine when it is null but always writes the six primitives.
 * readFrom reads all seven as optional: it builds stLine from the static template, and each
 * primitive falls back to its current value when its tag is absent.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCQAnalyData extends JceStruct {
    public HAnalyData stLine = null;
    public long lOpenDate = 0;
    public long lCloseDate = 0;
    public long lHighDate = 0;
    public long lLowDate = 0;
    public double dHigh = 0.0;
    public double dLow = 0.0;

    public HCQAnalyData() {
    }

    public HCQAnalyData(HAnalyData stLine, long lOpenDate, long lCloseDate, long lHighDate, long lLowDate, double dHigh, double dLow) {
        this.stLine = stLine;
        this.lOpenDate = lOpenDate;
        this.lCloseDate = lCloseDate;
        this.lHighDate = lHighDate;
        this.lLowDate = lLowDate;
        this.dHigh = dHigh;
        this.dLow = dLow;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        // A null stLine leaves tag 1 out of the message entirely. The primitives after it are
        // written regardless.
        if (this.stLine != null) {
            jceOutputStream.writeObject(this.stLine, 1);
        }
        jceOutputStream.writeLong(this.lOpenDate, 2);
        jceOutputStream.writeLong(this.lCloseDate, 3);
        jceOutputStream.writeLong(this.lHighDate, 4);
        jceOutputStream.writeLong(this.lLowDate, 5);
        // Tags 6 and 7 must match the ones readFrom uses. Renumbering a tag on only one side
        // breaks decoding by any peer that still uses the old number.
        jceOutputStream.writeDouble(this.dHigh, 6);
        jceOutputStream.writeDouble(this.dLow, 7);
        jceOutputStream.popType();
    }

    /**
     * Static template that tells readObject tag 1 holds an HAnalyData. Every instance shares this
     * one object.
     */
    static HAnalyData cache_stLine = new HAnalyData();

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stLine = (HAnalyData) jceInputStream.readObject(cache_stLine, 1, false);
        this.lOpenDate = jceInputStream.readLong(this.lOpenDate, 2, false);
        this.lCloseDate = jceInputStream.readLong(this.lCloseDate, 3, false);
        this.lHighDate = jceInputStream.readLong(this.lHighDate, 4, false);
        this.lLowDate = jceInputStream.readLong(this.lLowDate, 5, false);
        this.dHigh = jceInputStream.readDouble(this.dHigh, 6, false);
        this.dLow = jceInputStream.readDouble(this.dLow, 7, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
