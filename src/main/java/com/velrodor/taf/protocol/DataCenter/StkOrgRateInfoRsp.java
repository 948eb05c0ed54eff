/*
 * Response struct holding five fields at tags 0 to 4: an int iRet, a string sCurrThrMonRate, a
 * nested BarChart, a RateInfo array and a string sErrorMsg. Both nested types are decoded with
 * static templates built once in the static block: a BarChart instance for readStruct and a
 * one-element RateInfo array for readArray. writeTo always writes iRet and writes each of the
 * other four fields only when it is non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkOrgRateInfoRsp
    extends JceStruct
{

    public int iRet;
    public String sCurrThrMonRate;
    public BarChart stBarChart;
    public RateInfo vRateInfo[];
    public String sErrorMsg;
    /**
     * Both caches are shared by every instance and serve only as type samples. stBarChart and
     * vRateInfo are assigned from the results of the read calls, not from the caches.
     */
    static BarChart cache_stBarChart;
    static RateInfo cache_vRateInfo[];


    public StkOrgRateInfoRsp()
    {
        iRet = 0;
        sCurrThrMonRate = "";
        stBarChart = null;
        vRateInfo = null;
        sErrorMsg = "";
    }

    public StkOrgRateInfoRsp(int iRet, String sCurrThrMonRate, BarChart stBarChart, RateInfo vRateInfo[], String sErrorMsg)
    {
        this.iRet = 0;
        this.sCurrThrMonRate = "";
        this.stBarChart = null;
        this.vRateInfo = null;
        this.sErrorMsg = "";
        this.iRet = iRet;
        this.sCurrThrMonRate = sCurrThrMonRate;
        this.stBarChart = stBarChart;
        this.vRateInfo = vRateInfo;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        is.pushType();
        iRet = is.readInt(iRet, 0, false);
        sCurrThrMonRate = is.readString(1, false);
        stBarChart = ((BarChart)is.readStruct(cache_stBarChart, 2, false));
        vRateInfo = is.readArray(cache_vRateInfo, 3, false);
        sErrorMsg = is.readString(4, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.writeInt(iRet, 0);
        if(sCurrThrMonRate != null)
            jceoutputstream.writeString(sCurrThrMonRate, 1);
        // A null stBarChart or vRateInfo removes its tag from the output rather than writing an
        // empty value.
        if(stBarChart != null)
            jceoutputstream.writeStruct(stBarChart, 2);
        if(vRateInfo != null)
            jceoutputstream.writeArray(vRateInfo, 3);
        if(sErrorMsg != null)
            jceoutputstream.writeString(sErrorMsg, 4);
        jceoutputstream.popType();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i)
    {
    }

    static
    {
        cache_stBarChart = new BarChart();
        cache_vRateInfo = new RateInfo[1];
        cache_vRateInfo[0] = new RateInfo();
    }
}
