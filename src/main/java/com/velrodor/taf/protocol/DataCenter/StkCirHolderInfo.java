/*
 * Holds a shorter holder row under tags 0 to 2 of the JCE encoding: a name, a holding proportion
 * and its change. writeTo omits a null name. readFrom reads the tags back and keeps the current
 * float values when a tag is absent.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkCirHolderInfo extends JceStruct {

    /** 股东名称 */
    public String sShrHldrName = "";
    /** 持股比例，占流通股比例 */
    public float fHoldShrProp = 0;
    /** 持股变化 */
    public float fHoldShrChg = 0;

    public StkCirHolderInfo() {
    }

    /**
     * Takes the values as given; a null name is allowed and just leaves tag 0 out.
     */
    public StkCirHolderInfo(String sShrHldrName, float fHoldShrProp, float fHoldShrChg) {
        this.sShrHldrName = sShrHldrName;
        this.fHoldShrProp = fHoldShrProp;
        this.fHoldShrChg = fHoldShrChg;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != sShrHldrName) {
            _os.writeString(sShrHldrName, 0);
        }
        _os.writeFloat(fHoldShrProp, 1);
        _os.writeFloat(fHoldShrChg, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        sShrHldrName = _is.readString(0, false);
        // The tag numbers must match writeTo: 1 for the proportion, 2 for the change.
        fHoldShrProp = _is.readFloat(fHoldShrProp, 1, false);
        fHoldShrChg = _is.readFloat(fHoldShrChg, 2, false);

        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
