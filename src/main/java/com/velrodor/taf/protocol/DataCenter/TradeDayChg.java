/*
 * Holds a date string and three float rates under tags 0 to 3. writeTo skips the date only when it
 * is null and always writes the floats, and readFrom restores each field from the same tag.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TradeDayChg extends JceStruct {
    public String sDate = "";
    public float fPlaChanRate = 0.0f;
    public float fStkChngPct = 0.0f;
    public float fIndChanRate = 0.0f;

    public TradeDayChg() {
    }

    public TradeDayChg(String sDate, float fPlaChanRate, float fStkChngPct, float fIndChanRate) {
        this.sDate = sDate;
        this.fPlaChanRate = fPlaChanRate;
        this.fStkChngPct = fStkChngPct;
        this.fIndChanRate = fIndChanRate;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        // Only the string is null-guarded; the primitive floats always have a value to write.
        if (null != this.sDate) {
            os.writeString(sDate, 0);
        }
        // Written in tag order 1, 2, 3; readFrom must use the same numbers for each float to land
        // in its own field.
        os.writeFloat(fPlaChanRate, 1);
        os.writeFloat(fStkChngPct, 2);
        os.writeFloat(fIndChanRate, 3);
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.sDate = is.readString(0, false);
        // Each float's current value, 0.0f on a new instance, is passed to read as its first
        // argument.
        this.fPlaChanRate = is.read(this.fPlaChanRate, 1, false);
        this.fStkChngPct = is.read(this.fStkChngPct, 2, false);
        this.fIndChanRate = is.read(this.fIndChanRate, 3, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
