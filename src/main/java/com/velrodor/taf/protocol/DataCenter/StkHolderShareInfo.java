/*
 * Holds eight public values, six numbers of int or float type and one string, as a JCE struct, and
 * converts them to and from a tagged binary stream. writeTo emits each field under a fixed tag
 * from 0 to 7, and readFrom reads the same tags back in the same order, so iTotShare is tag 0,
 * sShrHldrName is tag 4 and iHoldNum is tag 7. The tag numbers are the contract with any peer that
 * encodes this struct, so the two methods must stay in step. No field values are checked.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkHolderShareInfo extends JceStruct {

    public int iTotShare;
    public int iAFloatShare;
    public int iTotHldNum;
    public float fHldNumAddPer;
    public String sShrHldrName;
    public float fMainHolderShrProp;
    public float fTotRatio;
    public int iHoldNum;

    /**
     * Starts every field at zero or the empty string. After readFrom on a new instance, a numeric
     * tag missing from the stream leaves that field at zero.
     */
    public StkHolderShareInfo()
    {
        this.iTotShare = 0;
        this.iAFloatShare = 0;
        this.iTotHldNum = 0;
        this.fHldNumAddPer = 0.0f;
        this.sShrHldrName = "";
        this.fMainHolderShrProp = 0.0f;
        this.fTotRatio = 0.0f;
        this.iHoldNum = 0;
    }

    public StkHolderShareInfo(int iTotShare, int iAFloatShare, int iTotHldNum, float fHldNumAddPer, String sShrHldrName, float fMainHolderShrProp, float fTotRatio, int iHoldNum)
    {
        this.iTotShare = iTotShare;
        this.iAFloatShare = iAFloatShare;
        this.iTotHldNum = iTotHldNum;
        this.fHldNumAddPer = fHldNumAddPer;
        this.sShrHldrName = sShrHldrName;
        this.fMainHolderShrProp = fMainHolderShrProp;
        this.fTotRatio = fTotRatio;
        this.iHoldNum = iHoldNum;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        // The field writes sit between pushType, given the inherited _jce_double_precision_ value,
        // and the matching popType at the end; every new field write must go between them too.
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(this.iTotShare, 0);
        jceOutputStream.writeInt(this.iAFloatShare, 1);
        jceOutputStream.writeInt(this.iTotHldNum, 2);
        jceOutputStream.writeFloat(this.fHldNumAddPer, 3);
        // The string is the only field that can be null. When it is, tag 4 is left out of the
        // output entirely instead of being written as an empty value.
        if (null != this.sShrHldrName) {
            jceOutputStream.writeString(this.sShrHldrName, 4);
        }
        jceOutputStream.writeFloat(this.fMainHolderShrProp, 5);
        jceOutputStream.writeFloat(this.fTotRatio, 6);
        jceOutputStream.writeInt(this.iHoldNum, 7);
        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder stringBuilder, int n)
    {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        // Each numeric read passes the field's current value as the fallback, and false marks the
        // tag as optional, so a missing tag leaves the field as it was.
        this.iTotShare = jceInputStream.readInt(this.iTotShare, 0, false);
        this.iAFloatShare = jceInputStream.readInt(this.iAFloatShare, 1, false);
        this.iTotHldNum = jceInputStream.readInt(this.iTotHldNum, 2, false);
        this.fHldNumAddPer = jceInputStream.readFloat(this.fHldNumAddPer, 3, false);
        // The string read takes no fallback, so the field is replaced by whatever readString
        // returns for tag 4.
        this.sShrHldrName = jceInputStream.readString(4, false);
        this.fMainHolderShrProp = jceInputStream.readFloat(this.fMainHolderShrProp, 5, false);
        this.fTotRatio = jceInputStream.readFloat(this.fTotRatio, 6, false);
        this.iHoldNum = jceInputStream.readInt(this.iHoldNum, 7, false);
        // The popType result is stored back into _jce_double_precision_, closing the pushType
        // opened at the start of this method.
        _jce_double_precision_ = jceInputStream.popType();
    }
}
