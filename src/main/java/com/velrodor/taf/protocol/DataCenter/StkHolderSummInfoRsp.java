/*
 * Response struct that holds an int iRet at tag 0, a string sErrorMsg at tag 9, seven values in
 * between and an array of HldStkPrice entries at tag 8. readFrom fills the fields in tag order
 * from a JceInputStream, and writeTo emits them in the same order. writeTo always writes the
 * primitive fields and skips the two strings and the array when they are null. The array is
 * decoded with the help of a one-element template array built once in the static block.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkHolderSummInfoRsp
    extends JceStruct
{

    public int iRet;
    public int iTotHldNum;
    public float fTotHldNumYoy;
    public int iAvgShare;
    public float fAvgShareYoy;
    public String sShrHldrName;
    public float fMainHolderShrProp;
    public float fMainHolderPropOrg;
    public HldStkPrice vHldStkPrice[];
    public String sErrorMsg;
    /**
     * Shared by all instances; readArray is given it so that it knows the element type for tag 8.
     */
    static HldStkPrice cache_vHldStkPrice[];


    public StkHolderSummInfoRsp()
    {
        iRet = 0;
        iTotHldNum = 0;
        fTotHldNumYoy = 0.0F;
        iAvgShare = 0;
        fAvgShareYoy = 0.0F;
        sShrHldrName = "";
        fMainHolderShrProp = 0.0F;
        fMainHolderPropOrg = 0.0F;
        vHldStkPrice = null;
        sErrorMsg = "";
    }

    /**
     * The defaults set first are overwritten by the arguments. A null passed here for a string or
     * for the array therefore stays null, and writeTo then skips that tag.
     */
    public StkHolderSummInfoRsp(int iRet, int iTotHldNum, float fTotHldNumYoy, int iAvgShare, float fAvgShareYoy, String sShrHldrName, float fMainHolderShrProp, float fMainHolderPropOrg, HldStkPrice vHldStkPrice[], String sErrorMsg)
    {
        this.iRet = 0;
        this.iTotHldNum = 0;
        this.fTotHldNumYoy = 0.0F;
        this.iAvgShare = 0;
        this.fAvgShareYoy = 0.0F;
        this.sShrHldrName = "";
        this.fMainHolderShrProp = 0.0F;
        this.fMainHolderPropOrg = 0.0F;
        this.vHldStkPrice = null;
        this.sErrorMsg = "";
        this.iRet = iRet;
        this.iTotHldNum = iTotHldNum;
        this.fTotHldNumYoy = fTotHldNumYoy;
        this.iAvgShare = iAvgShare;
        this.fAvgShareYoy = fAvgShareYoy;
        this.sShrHldrName = sShrHldrName;
        this.fMainHolderShrProp = fMainHolderShrProp;
        this.fMainHolderPropOrg = fMainHolderPropOrg;
        this.vHldStkPrice = vHldStkPrice;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        is.pushType();
        iRet = is.readInt(iRet, 0, false);
        iTotHldNum = is.readInt(iTotHldNum, 1, false);
        fTotHldNumYoy = is.readFloat(fTotHldNumYoy, 2, false);
        iAvgShare = is.readInt(iAvgShare, 3, false);
        fAvgShareYoy = is.readFloat(fAvgShareYoy, 4, false);
        sShrHldrName = is.readString(5, false);
        fMainHolderShrProp = is.readFloat(fMainHolderShrProp, 6, false);
        fMainHolderPropOrg = is.readFloat(fMainHolderPropOrg, 7, false);
        // vHldStkPrice is replaced by whatever readArray returns for tag 8; the cache array itself
        // is only read from, not assigned to the field.
        vHldStkPrice = is.readArray(cache_vHldStkPrice, 8, false);
        sErrorMsg = is.readString(9, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.writeInt(iRet, 0);
        jceoutputstream.writeInt(iTotHldNum, 1);
        jceoutputstream.writeFloat(fTotHldNumYoy, 2);
        jceoutputstream.writeInt(iAvgShare, 3);
        jceoutputstream.writeFloat(fAvgShareYoy, 4);
        if(sShrHldrName != null)
            jceoutputstream.writeString(sShrHldrName, 5);
        jceoutputstream.writeFloat(fMainHolderShrProp, 6);
        jceoutputstream.writeFloat(fMainHolderPropOrg, 7);
        // A null array leaves tag 8 out of the output entirely, while an empty array still reaches
        // writeArray.
        if(vHldStkPrice != null)
            jceoutputstream.writeArray(vHldStkPrice, 8);
        if(sErrorMsg != null)
            jceoutputstream.writeString(sErrorMsg, 9);
        jceoutputstream.popType();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i)
    {
    }

    static
    {
        // The single default HldStkPrice element serves only as a type sample for readArray.
        cache_vHldStkPrice = new HldStkPrice[1];
        cache_vHldStkPrice[0] = new HldStkPrice();
    }
}
