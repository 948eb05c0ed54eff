/*
 * Holds a double at tag 1, an array of HRTMinData at tag 2 and an int at tag 3, with tag 0 unused.
 * dClose and iDate are always written, while the array is written only when non-null. All three
 * are optional on read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 历史分时返回
 */
public final class HHisMinuteRsp extends JceStruct {
    public double dClose = 0.0D;
    public HRTMinData[] vMinuteData = null;
    public int iDate = 0;

    public HHisMinuteRsp() {
    }

    public HHisMinuteRsp(double dClose, HRTMinData[] vMinuteData, int iDate) {
        this.dClose = dClose;
        this.vMinuteData = vMinuteData;
        this.iDate = iDate;
    }

    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.writeDouble(this.dClose, 1);
        if (null != this.vMinuteData) {
            _os.writeArray(this.vMinuteData, 2);
        }

        _os.writeInt(this.iDate, 3);
        _os.popType();
    }

    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.dClose = _is.readDouble(this.dClose, 1, false);
        this.vMinuteData = _is.readArray(cache_vMinuteData, 2, false);
        this.iDate = _is.readInt(this.iDate, 3, false);
        this._jce_double_precision_ = _is.popType();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * One-element template for readArray at tag 2; the static block puts a default HRTMinData into
     * its only slot.
     */
    static HRTMinData[] cache_vMinuteData = new HRTMinData[1];

    static {
        HRTMinData data = new HRTMinData();
        cache_vMinuteData[0] = data;
    }
}
