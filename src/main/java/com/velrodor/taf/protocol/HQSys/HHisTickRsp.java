/*
 * Carries a byte at tag 1 and an array of HTickData at tag 2, with tag 0 unused. cPrecise is
 * always written, and the array is written only when non-null. Both are optional on read, and the
 * byte falls back to its current value.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 历史逐笔数据返回
 */
@SuppressWarnings("WeakerAccess")
public final class HHisTickRsp extends JceStruct {
    public byte cPrecise = 0;
    public HTickData[] vTickData = null;

    public HHisTickRsp() {
    }

    public HHisTickRsp(byte cPrecise, HTickData[] vTickData) {
        this.cPrecise = cPrecise;
        this.vTickData = vTickData;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeByte(this.cPrecise, 1);
        if (null != this.vTickData) {
            _os.writeArray(this.vTickData, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.cPrecise = _is.readByte(this.cPrecise, 1, false);
        this.vTickData = _is.readArray(cache_vTickData, 2, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * One-element template holding a default HTickData, passed to readArray for tag 2.
     */
    static HTickData[] cache_vTickData = new HTickData[1];

    static {
        HTickData data = new HTickData();
        cache_vTickData[0] = data;
    }
}
