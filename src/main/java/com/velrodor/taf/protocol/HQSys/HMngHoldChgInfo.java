/*
 * Records one holding change for a named holder as JCE tags 1 to 6, written and read in the same
 * order. The fields are the change volume, a double figure at tag 3, the volumes before and after,
 * and total shares.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMngHoldChgInfo extends JceStruct {
    public String strMngName = "";
    /**
     * This is an int, while the before, after and total counts are longs, so its range is limited
     * to that of int.
     */
    public int intChgVol = 0;
    public double dChgEp = 0.0d;
    public long lBeginVol = 0;
    public long lAfterVol = 0;
    public long lTotShare = 0;

    @Override
    public void display(StringBuilder display, int level) {
    }

    public HMngHoldChgInfo() {
    }

    public HMngHoldChgInfo(String mngName, int changeVolume, double changeEp, long beforeVolume, long afterVolume, long sharesOutstanding) {
        this.strMngName = mngName;
        this.intChgVol = changeVolume;
        this.dChgEp = changeEp;
        this.lBeginVol = beforeVolume;
        this.lAfterVol = afterVolume;
        this.lTotShare = sharesOutstanding;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        // The name is the only field guarded against null; the five numeric fields are always
        // written.
        if (this.strMngName != null) {
            jos.writeString(this.strMngName, 1);
        }
        jos.writeInt(this.intChgVol, 2);
        jos.writeDouble(this.dChgEp, 3);
        jos.writeLong(this.lBeginVol, 4);
        jos.writeLong(this.lAfterVol, 5);
        jos.writeLong(this.lTotShare, 6);
        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        // The numeric reads keep the current value when their tag is absent, while readString is
        // given no fallback.
        this.strMngName = jis.readString(1, false);
        this.intChgVol = jis.readInt(this.intChgVol, 2, false);
        this.dChgEp = jis.readDouble(this.dChgEp, 3, false);
        this.lBeginVol = jis.readLong(this.lBeginVol, 4, false);
        this.lAfterVol = jis.readLong(this.lAfterVol, 5, false);
        this.lTotShare = jis.readLong(this.lTotShare, 6, false);
        this._jce_double_precision_ = jis.popType();
    }
}
