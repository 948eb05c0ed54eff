/*
 * Holds one holder row of a stock's circulating-share holder detail and converts it to and from
 * the tagged binary encoding of the JCE framework. writeTo puts each field under a fixed tag, 0 to
 * 6, and skips the two strings when they are null. readFrom reads the same tags back in the same
 * order, so the two methods must be changed together.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkCirHolderDetailInfo extends JceStruct {

    /** 股东名称 */
    public String sShrHldrName = "";
    /** 持股比例，占流通股本比例 */
    public float fHoldShrProp = 0;
    /** 持股数量 */
    public float fHoldShrNum = 0;
    /** 持股变化 */
    public float fHoldShrChg = 0;
    /** 股份性质 */
    public int iShrTypePar = 0;
    /** 股东类型 */
    public String sShrHldrType = "";
    /** 持有流通股数量 */
    public int iHoldCirVol = 0;

    public StkCirHolderDetailInfo() {
    }

    /**
     * Stores the arguments as given, null strings included; a null name or holder type is then
     * left out of the encoding.
     */
    public StkCirHolderDetailInfo(String sShrHldrName, float fHoldShrProp, float fHoldShrNum, float fHoldShrChg, int iShrTypePar, String sShrHldrType, int iHoldCirVol) {
        this.sShrHldrName = sShrHldrName;
        this.fHoldShrProp = fHoldShrProp;
        this.fHoldShrNum = fHoldShrNum;
        this.fHoldShrChg = fHoldShrChg;
        this.iShrTypePar = iShrTypePar;
        this.sShrHldrType = sShrHldrType;
        this.iHoldCirVol = iHoldCirVol;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Pushes this object's precision flag before the fields; the matching popType after tag 6
        // must stay the last call.
        _os.pushType(_jce_double_precision_);
        if (null != sShrHldrName) {
            _os.writeString(sShrHldrName, 0);
        }
        _os.writeFloat(fHoldShrProp, 1);
        _os.writeFloat(fHoldShrNum, 2);
        _os.writeFloat(fHoldShrChg, 3);
        _os.writeInt(iShrTypePar, 4);
        if (null != sShrHldrType) {
            _os.writeString(sShrHldrType, 5);
        }
        _os.writeInt(iHoldCirVol, 6);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        sShrHldrName = _is.readString(0, false);
        // Each numeric read passes the field's current value as its default, so a missing optional
        // tag keeps that value; for a freshly built object that is 0.
        fHoldShrProp = _is.readFloat(fHoldShrProp, 1, false);
        fHoldShrNum = _is.readFloat(fHoldShrNum, 2, false);
        fHoldShrChg = _is.readFloat(fHoldShrChg, 3, false);
        iShrTypePar = _is.readInt(iShrTypePar, 4, false);
        sShrHldrType = _is.readString(5, false);
        iHoldCirVol = _is.readInt(iHoldCirVol, 6, false);

        // Storing the popped flag lets a decoded object carry that setting into its next writeTo.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
