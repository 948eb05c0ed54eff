/*
 * A reply carrying a return code, an end-date string, a double fIS50000, a float fNpYoy, an array
 * of QuarOfYearProfit, a rank string and an error message on JCE tags 0 to 6. writeTo always emits
 * the three primitives and skips null references. readFrom takes every tag back as optional, in
 * the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkFinBusProfitInfoRsp extends JceStruct {
    public int iRet = 0;
    public String sEndDate = "";
    public double fIS50000 = 0.0;
    public float fNpYoy = 0.0f;
    public QuarOfYearProfit[] vQuarOfYearProfit = null;
    public String sInduRank = "";
    public String sErrorMsg = "";

    /**
     * One shared array whose single QuarOfYearProfit is created in the static block. It is only
     * the element template for readArray at tag 4.
     */
    static QuarOfYearProfit[] cache_vQuarOfYearProfit = new QuarOfYearProfit[1];

    static {
        cache_vQuarOfYearProfit[0] = new QuarOfYearProfit();
    }

    public StkFinBusProfitInfoRsp() {
    }

    public StkFinBusProfitInfoRsp(int iRet, String sEndDate, double fIS50000, float fNpYoy, QuarOfYearProfit[] vQuarOfYearProfit, String sInduRank, String sErrorMsg) {
        this.iRet = iRet;
        this.sEndDate = sEndDate;
        this.fIS50000 = fIS50000;
        this.fNpYoy = fNpYoy;
        this.vQuarOfYearProfit = vQuarOfYearProfit;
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
        // Tag 2 is written as a double and tag 3 as a float. Changing either field's Java type
        // requires changing both the write call here and the read call in readFrom.
        os.writeDouble(fIS50000, 2);
        os.writeFloat(fNpYoy, 3);
        if (null != vQuarOfYearProfit) {
            os.writeArray(vQuarOfYearProfit, 4);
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
        // Both numeric reads receive the field's current value as the fallback for a missing tag.
        fIS50000 = is.readDouble(fIS50000, 2, false);
        fNpYoy = is.readFloat(fNpYoy, 3, false);
        vQuarOfYearProfit = is.readArray(cache_vQuarOfYearProfit, 4, false);
        sInduRank = is.readString(5, false);
        sErrorMsg = is.readString(6, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
