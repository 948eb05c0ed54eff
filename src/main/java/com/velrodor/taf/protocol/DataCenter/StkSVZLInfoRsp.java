/*
 * Holds a result code, an end-date string, an array of TermHoldStat and an error message under
 * tags 0 to 3. writeTo always writes the code but skips any null string or array, and readFrom
 * restores each field from its tag. A static one-element TermHoldStat array is handed to read for
 * the array tag.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkSVZLInfoRsp extends JceStruct {
    public int iRet = 0;
    public String sEndDate = "";
    public TermHoldStat[] vTermHoldStat = null;
    public String sErrorMsg = "";

    public StkSVZLInfoRsp() {
    }

    public StkSVZLInfoRsp(int iRet, String sEndDate, TermHoldStat[] vTermHoldStat, String sErrorMsg) {
        this.iRet = iRet;
        this.sEndDate = sEndDate;
        this.vTermHoldStat = vTermHoldStat;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(iRet, 0);
        // sEndDate, vTermHoldStat and sErrorMsg are each written only when non-null, so a null
        // field leaves its tag absent from the output.
        if (null != this.sEndDate) {
            os.writeString(sEndDate, 1);
        }
        if (null != this.vTermHoldStat) {
            os.writeArray(vTermHoldStat, 2);
        }
        if (null != this.sErrorMsg) {
            os.writeString(sErrorMsg, 3);
        }
        os.popType();
    }

    /**
     * Static and shared by every instance, filled once in the static block below with a single
     * default TermHoldStat.
     */
    static TermHoldStat[] cache_vTermHoldStat;

    static {
        cache_vTermHoldStat = new TermHoldStat[1];
        cache_vTermHoldStat[0] = new TermHoldStat();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.iRet = is.read(this.iRet, 0, false);
        this.sEndDate = is.readString(1, false);
        // The array stored is whatever read returns for tag 2, not the cache array passed in.
        this.vTermHoldStat = is.read(cache_vTermHoldStat, 2, false);
        this.sErrorMsg = is.readString(3, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
