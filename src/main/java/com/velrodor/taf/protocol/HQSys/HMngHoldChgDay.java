/*
 * Groups one int date at tag 1 with an array of holding-change records at tag 2.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMngHoldChgDay extends JceStruct {
    static HMngHoldChgInfo[] cache_vList = new HMngHoldChgInfo[1];
    public int iDate = 0;
    public HMngHoldChgInfo[] vList = null;

    @Override
    public void display(StringBuilder display, int level) {
    }

    public HMngHoldChgDay() {
    }

    /**
     * The array is stored by reference, so later edits by the caller appear in the next writeTo.
     */
    public HMngHoldChgDay(int occurDate, HMngHoldChgInfo[] infos) {
        this.iDate = occurDate;
        this.vList = infos;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        jos.writeInt(this.iDate, 1);
        if (this.vList != null) {
            jos.writeArray(this.vList, 2);
        }
        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        this.iDate = jis.readInt(this.iDate, 1, false);
        // cache_vList, filled in the static block, tells readArray which struct type to build for
        // each element.
        this.vList = jis.readArray(cache_vList, 2, false);
        this._jce_double_precision_ = jis.popType();
    }

    static {
        cache_vList[0] = new HMngHoldChgInfo();
    }
}
