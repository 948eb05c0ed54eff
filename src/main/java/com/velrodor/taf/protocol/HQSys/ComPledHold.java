/*
 * Holds one holder's entry (strHolderName with two long volumes and four float rates) as a JCE
 * struct under tags 1 to 7, leaving tag 0 unused. ComPledDay carries these entries in its tag-6
 * array, so changing the tag numbers here changes what those nested elements decode to.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ComPledHold extends JceStruct {
    public String strHolderName = "";
    public long lPledVol = 0;
    public float fRate = 0.0f;
    public float fRateTol = 0.0f;
    public long lPledVolSum = 0;
    public float fRateSum = 0.0f;
    public float fRateTolSum = 0.0f;

    public ComPledHold() {
    }

    public ComPledHold(String strHolderName, long lPledVol, float fRate, float fRateTol, long lPledVolSum, float fRateSum, float fRateTolSum) {
        this.strHolderName = strHolderName;
        this.lPledVol = lPledVol;
        this.fRate = fRate;
        this.fRateTol = fRateTol;
        this.lPledVolSum = lPledVolSum;
        this.fRateSum = fRateSum;
        this.fRateTolSum = fRateTolSum;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Only the name is null-checked: a null name is skipped, so tag 1 is absent from the
        // stream, while writeTo always writes the numeric tags 2 to 7.
        if (strHolderName != null) {
            _os.writeString(strHolderName, 1);
        }
        _os.writeLong(lPledVol, 2);
        _os.writeFloat(fRate, 3);
        _os.writeFloat(fRateTol, 4);
        _os.writeLong(lPledVolSum, 5);
        _os.writeFloat(fRateSum, 6);
        _os.writeFloat(fRateTolSum, 7);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        strHolderName = _is.readString(1, false);
        // Numeric reads default to the field's current value, so a missing tag leaves the field as
        // it was, for example 0 for lPledVolSum on a new object.
        lPledVol = _is.readLong(lPledVol, 2, false);
        fRate = _is.readFloat(fRate, 3, false);
        fRateTol = _is.readFloat(fRateTol, 4, false);
        lPledVolSum = _is.readLong(lPledVolSum, 5, false);
        fRateSum = _is.readFloat(fRateSum, 6, false);
        fRateTolSum = _is.readFloat(fRateTolSum, 7, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
