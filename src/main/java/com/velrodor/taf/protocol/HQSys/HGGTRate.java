/*
 * Moves two HGGTMarketRate structs, shRate at tag 0 and szRate at tag 1, to and from the Jce
 * stream. Each one is written only when it is non-null and is read back as optional. The tag
 * numbers in writeTo and readFrom must stay equal, or a value lands in the wrong field.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 港股通汇率
 */
@SuppressWarnings("WeakerAccess")
public final class HGGTRate extends JceStruct {
    public HGGTMarketRate shRate;
    public HGGTMarketRate szRate;

    /**
     * Both rates start as null, so writeTo on a fresh instance emits no fields and only the push
     * and pop around them.
     */
    public HGGTRate() {
        shRate = null;
        szRate = null;
    }

    public HGGTRate(HGGTMarketRate shRate, HGGTMarketRate szRate) {
        this.shRate = shRate;
        this.szRate = szRate;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.shRate) {
            _os.writeStruct(this.shRate, 0);
        }
        if (null != this.szRate) {
            _os.writeStruct(this.szRate, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.shRate = (HGGTMarketRate) _is.readStruct(cache_shRate, 0, false);
        this.szRate = (HGGTMarketRate) _is.readStruct(cache_szRate, 1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Each tag has its own read template, and these static instances are shared by every readFrom
     * call on this class.
     */
    static HGGTMarketRate cache_shRate = new HGGTMarketRate();
    static HGGTMarketRate cache_szRate = new HGGTMarketRate();
}
