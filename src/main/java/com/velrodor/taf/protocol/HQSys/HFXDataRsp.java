/*
 * Response body that pairs an integer count at tag 0 with an array of HFXInfo records at tag 1,
 * and decodes that array against a one-element prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFXDataRsp extends JceStruct {

    /**
     * Written and read separately from vData, so nothing here keeps it equal to the array length,
     * and readers should not assume the two match.
     */
    public int iTotal = 0;
    public HFXInfo[] vData = null;

    public HFXDataRsp() {}

    public HFXDataRsp(int _iTotal, HFXInfo[] _vData) {
        this.iTotal = _iTotal;
        this.vData = _vData;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.writeInt(this.iTotal, 0);
        // A null array writes only tag 0, while an empty array is still passed to writeArray.
        if (null != this.vData) {
            _os.writeArray(this.vData, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.iTotal = _is.readInt(this.iTotal, 0, false);
        this.vData = _is.readArray(cache_vData, 1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) { }

    static HFXInfo[] cache_vData = new HFXInfo[] {new HFXInfo()};
}
