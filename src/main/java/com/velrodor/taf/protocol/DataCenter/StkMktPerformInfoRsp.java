/*
 * Response struct of an int iRet, six strings and a TradeDayChg array, mapped to tags 0 through 7
 * with the array at tag 4 among the strings. writeTo writes iRet unconditionally and writes each
 * string, and the array, only when it is non-null. readFrom reads all eight tags as optional in
 * the same order. The tag of every field must match between the two methods; a field moved in one
 * but not the other would be decoded into the wrong member.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkMktPerformInfoRsp
    extends JceStruct
{

    public int iRet;
    public String sPlateName;
    public String sStkShortName;
    public String sEndDate;
    public TradeDayChg vTradeDayChg[];
    public String sIndCompare;
    public String sPlaCompare;
    public String sErrorMsg;
    /**
     * Shared template for readArray at tag 4; its one element tells the stream to build
     * TradeDayChg entries.
     */
    static TradeDayChg cache_vTradeDayChg[];


    public StkMktPerformInfoRsp()
    {
        iRet = 0;
        sPlateName = "";
        sStkShortName = "";
        sEndDate = "";
        vTradeDayChg = null;
        sIndCompare = "";
        sPlaCompare = "";
        sErrorMsg = "";
    }

    /**
     * The arguments replace the defaults just set, so a null argument leaves its field null and
     * writeTo will drop that tag.
     */
    public StkMktPerformInfoRsp(int iRet, String sPlateName, String sStkShortName, String sEndDate, TradeDayChg vTradeDayChg[], String sIndCompare, 
            String sPlaCompare, String sErrorMsg)
    {
        this.iRet = 0;
        this.sPlateName = "";
        this.sStkShortName = "";
        this.sEndDate = "";
        this.vTradeDayChg = null;
        this.sIndCompare = "";
        this.sPlaCompare = "";
        this.sErrorMsg = "";
        this.iRet = iRet;
        this.sPlateName = sPlateName;
        this.sStkShortName = sStkShortName;
        this.sEndDate = sEndDate;
        this.vTradeDayChg = vTradeDayChg;
        this.sIndCompare = sIndCompare;
        this.sPlaCompare = sPlaCompare;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        is.pushType();
        iRet = is.readInt(iRet, 0, false);
        sPlateName = is.readString(1, false);
        sStkShortName = is.readString(2, false);
        sEndDate = is.readString(3, false);
        vTradeDayChg = is.readArray(cache_vTradeDayChg, 4, false);
        sIndCompare = is.readString(5, false);
        sPlaCompare = is.readString(6, false);
        sErrorMsg = is.readString(7, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.writeInt(iRet, 0);
        // Each reference field is checked on its own, so any mix of null strings produces output
        // in which only those tags are missing.
        if(sPlateName != null)
            jceoutputstream.writeString(sPlateName, 1);
        if(sStkShortName != null)
            jceoutputstream.writeString(sStkShortName, 2);
        if(sEndDate != null)
            jceoutputstream.writeString(sEndDate, 3);
        if(vTradeDayChg != null)
            jceoutputstream.writeArray(vTradeDayChg, 4);
        if(sIndCompare != null)
            jceoutputstream.writeString(sIndCompare, 5);
        if(sPlaCompare != null)
            jceoutputstream.writeString(sPlaCompare, 6);
        if(sErrorMsg != null)
            jceoutputstream.writeString(sErrorMsg, 7);
        jceoutputstream.popType();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i)
    {
    }

    static
    {
        cache_vTradeDayChg = new TradeDayChg[1];
        cache_vTradeDayChg[0] = new TradeDayChg();
    }
}
