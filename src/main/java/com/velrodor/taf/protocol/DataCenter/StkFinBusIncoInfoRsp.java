/*
 * A reply holding a return code, an end-date string, a double and a float value, an array of
 * QuarOfYearInco entries, a rank string and an error message, serialized over JCE tags 0 to 6.
 * writeTo writes the int, double and float every time, and writes the reference fields only when
 * they are non-null. readFrom reads all seven tags as optional, in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkFinBusIncoInfoRsp extends JceStruct {
    public int iRet = 0;
    public String sEndDate = "";
    public double fIS10000 = 0.0;
    public float fOrYoy = 0.0f;
    public QuarOfYearInco[] vQuarOfYearInco = null;
    public String sInduRank = "";
    public String sErrorMsg = "";

    static QuarOfYearInco[] cache_vQuarOfYearInco = new QuarOfYearInco[1];

    static {
        cache_vQuarOfYearInco[0] = new QuarOfYearInco();
    }

    public StkFinBusIncoInfoRsp() {
    }

    public StkFinBusIncoInfoRsp(int iRet, String sEndDate, double fIS10000, float fOrYoy, QuarOfYearInco[] vQuarOfYearInco, String sInduRank, String sErrorMsg) {
        this.iRet = iRet;
        this.sEndDate = sEndDate;
        this.fIS10000 = fIS10000;
        this.fOrYoy = fOrYoy;
        this.vQuarOfYearInco = vQuarOfYearInco;
        this.sInduRank = sInduRank;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(iRet, 0);
        if (null != sEndDate) {
            os.writeString(sEndDate, 1);
        }
        // fIS10000 is a double and is written with writeDouble, while fOrYoy at tag 3 is a float.
        // readFrom must use the matching readDouble and readFloat for each tag.
        os.writeDouble(fIS10000, 2);
        os.writeFloat(fOrYoy, 3);
        if (null != vQuarOfYearInco) {
            os.writeArray(vQuarOfYearInco, 4);
        }
        if (null != sInduRank) {
            os.writeString(sInduRank, 5);
        }
        if (null != sErrorMsg) {
            os.writeString(sErrorMsg, 6);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        iRet = is.readInt(iRet, 0, false);
        sEndDate = is.readString(1, false);
        fIS10000 = is.readDouble(fIS10000, 2, false);
        fOrYoy = is.readFloat(fOrYoy, 3, false);
        // cache_vQuarOfYearInco holds one prebuilt QuarOfYearInco from the static block and is
        // passed as the array template, not assigned.
        vQuarOfYearInco = is.readArray(cache_vQuarOfYearInco, 4, false);
        sInduRank = is.readString(5, false);
        sErrorMsg = is.readString(6, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
