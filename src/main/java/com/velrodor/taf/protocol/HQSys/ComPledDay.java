/*
 * Holds one iDate's figures (lPledVolRest, lPledVolShare, lPledVolCom, fRateCom and an array of
 * ComPledHold entries) as a JCE struct numbered from tag 1, with no tag 0. writeTo and readFrom
 * walk tags 1 to 6 in the same order, and readFrom decodes the nested array through the static
 * cache_vPledHold prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ComPledDay extends JceStruct {
    static ComPledHold[] cache_vPledHold = new ComPledHold[]{new ComPledHold()};
    public int iDate = 0;
    public long lPledVolRest = 0;
    public long lPledVolShare = 0;
    public float fRateCom = 0.0f;
    public long lPledVolCom = 0;
    public ComPledHold[] vPledHold = null;

    public ComPledDay() {
    }

    public ComPledDay(int iDate, long lPledVolRest, long lPledVolShare, float fRateCom, long lPledVolCom, ComPledHold[] vPledHold) {
        this.iDate = iDate;
        this.lPledVolRest = lPledVolRest;
        this.lPledVolShare = lPledVolShare;
        this.fRateCom = fRateCom;
        this.lPledVolCom = lPledVolCom;
        this.vPledHold = vPledHold;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);

        _os.writeInt(iDate, 1);
        _os.writeLong(lPledVolRest, 2);
        _os.writeLong(lPledVolShare, 3);
        _os.writeFloat(fRateCom, 4);
        _os.writeLong(lPledVolCom, 5);
        // Only the array is null-checked; writeTo always writes the primitive fields at tags 1 to
        // 5, even when they are zero.
        if (vPledHold != null) {
            _os.writeArray(vPledHold, 6);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        iDate = _is.readInt(iDate, 1, false);
        lPledVolRest = _is.readLong(lPledVolRest, 2, false);
        lPledVolShare = _is.readLong(lPledVolShare, 3, false);
        fRateCom = _is.readFloat(fRateCom, 4, false);
        lPledVolCom = _is.readLong(lPledVolCom, 5, false);
        // Unlike the primitive reads, this call passes the static prototype and not the current
        // field, so the earlier vPledHold is not passed in as a fallback.
        vPledHold = _is.readArray(cache_vPledHold, 6, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
