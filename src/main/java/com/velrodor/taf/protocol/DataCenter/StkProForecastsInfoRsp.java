/*
 * Response struct with an int iRet, a string sEndDate, a ProForecasts array and a string sErrorMsg
 * at tags 0 to 3, read and written in that order. writeTo always writes iRet and writes the other
 * three only when non-null. readFrom treats every tag as optional.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkProForecastsInfoRsp
    extends JceStruct
{

    public int iRet;
    public String sEndDate;
    public ProForecasts vProForecasts[];
    public String sErrorMsg;
    /**
     * Built once in the static block with one default ProForecasts element, which readArray uses
     * to learn the element type for tag 2.
     */
    static ProForecasts cache_vProForecasts[];


    public StkProForecastsInfoRsp()
    {
        iRet = 0;
        sEndDate = "";
        vProForecasts = null;
        sErrorMsg = "";
    }

    public StkProForecastsInfoRsp(int iRet, String sEndDate, ProForecasts vProForecasts[], String sErrorMsg)
    {
        this.iRet = 0;
        this.sEndDate = "";
        this.vProForecasts = null;
        this.sErrorMsg = "";
        this.iRet = iRet;
        this.sEndDate = sEndDate;
        this.vProForecasts = vProForecasts;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        is.pushType();
        iRet = is.readInt(iRet, 0, false);
        sEndDate = is.readString(1, false);
        vProForecasts = is.readArray(cache_vProForecasts, 2, false);
        sErrorMsg = is.readString(3, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.writeInt(iRet, 0);
        if(sEndDate != null)
            jceoutputstream.writeString(sEndDate, 1);
        // A null vProForecasts drops tag 2, while an empty array still goes to writeArray.
        if(vProForecasts != null)
            jceoutputstream.writeArray(vProForecasts, 2);
        if(sErrorMsg != null)
            jceoutputstream.writeString(sErrorMsg, 3);
        jceoutputstream.popType();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i)
    {
    }

    static
    {
        cache_vProForecasts = new ProForecasts[1];
        cache_vProForecasts[0] = new ProForecasts();
    }
}
