/*
 * Pairs a stock code string at tag 0 with an integer market value at tag 1 in the JCE encoding; a
 * null code is left out on write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkCodeInfo extends JceStruct {

    /** 股票代码 */
    public String sStkCode = "";
    /** 市场 */
    public int iSecMarPar = 0;

    public StkCodeInfo() {
    }

    /**
     * Stores both values unchecked; the code may be null.
     */
    public StkCodeInfo(String sStkCode, int iSecMarPar) {
        this.sStkCode = sStkCode;
        this.iSecMarPar = iSecMarPar;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != sStkCode) {
            _os.writeString(sStkCode, 0);
        }
        _os.writeInt(iSecMarPar, 1);
        _os.popType();
    }

    static int cache_iSecMarPar;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        sStkCode = _is.readString(0, false);
        // The market read defaults to the current iSecMarPar, so an absent tag 1 leaves it
        // unchanged.
        iSecMarPar = _is.readInt(iSecMarPar, 1, false);

        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
