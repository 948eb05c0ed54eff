/*
 * Carries an array of HStockHq at tag 1. The write is skipped for a null array, and the read is
 * optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSnapQtRecValue extends JceStruct {
    public HStockHq[] vecData = null;

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HSnapQtRecValue() {
    }

    public HSnapQtRecValue(HStockHq[] vecData) {
        this.vecData = vecData;
    }

    /**
     * The static block below fills this array while the class initializes, so it is ready before
     * the first readFrom.
     */
    static HStockHq[] vecDataCache = new HStockHq[1];

    // element prototype used when decoding the array
    static {
        vecDataCache[0] = new HStockHq();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (vecData != null) {
            _os.writeArray(vecData, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // pushType and popType must stay paired around the field read, and the popped value
        // becomes the setting that a later writeTo pushes.
        _is.pushType();
        vecData = _is.read(vecDataCache, 1, false);
        _jce_double_precision_ = _is.popType();
    }

}
