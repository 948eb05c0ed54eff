/*
 * A reply with a return code, an end-date string, a float fBeps, an array of QuarOfYearProLevel
 * and an error message. It is written and read over JCE tags 0 to 4 in one fixed order that both
 * methods share.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkFinBusProLevelInfoRsp extends JceStruct {
    public int iRet = 0;
    public String sEndDate = "";
    public float fBeps = 0.0f;
    public QuarOfYearProLevel[] vQuarOfYearProLevel = null;
    public String sErrorMsg = "";

    /**
     * This array is static and shared by every instance. No read ever assigns to it; it only
     * serves as a template.
     */
    static QuarOfYearProLevel[] cache_vQuarOfYearProLevel = new QuarOfYearProLevel[1];

    static {
        cache_vQuarOfYearProLevel[0] = new QuarOfYearProLevel();
    }

    public StkFinBusProLevelInfoRsp() {
    }

    public StkFinBusProLevelInfoRsp(int iRet, String sEndDate, float fBeps, QuarOfYearProLevel[] vQuarOfYearProLevel, String sErrorMsg) {
        this.iRet = iRet;
        this.sEndDate = sEndDate;
        this.fBeps = fBeps;
        this.vQuarOfYearProLevel = vQuarOfYearProLevel;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(iRet, 0);
        if (null != sEndDate) {
            os.writeString(sEndDate, 1);
        }
        // fBeps is a primitive, so tag 2 is written even when it is 0.0f, unlike the null-checked
        // references around it.
        os.writeFloat(fBeps, 2);
        if (null != vQuarOfYearProLevel) {
            os.writeArray(vQuarOfYearProLevel, 3);
        }
        if (null != sErrorMsg) {
            os.writeString(sErrorMsg, 4);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        iRet = is.readInt(iRet, 0, false);
        sEndDate = is.readString(1, false);
        fBeps = is.readFloat(fBeps, 2, false);
        // The one-element cache array, filled in the static block, is the template for decoding
        // tag 3.
        vQuarOfYearProLevel = is.readArray(cache_vQuarOfYearProLevel, 3, false);
        sErrorMsg = is.readString(4, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
