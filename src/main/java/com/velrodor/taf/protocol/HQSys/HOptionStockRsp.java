/*
 * Returns option quotes as an array of HStockHq under tag 1; no field uses tag 0. writeTo and
 * readFrom both name tag 1, and a null array writes no tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 期权行情返回
 */
public final class HOptionStockRsp extends JceStruct {

    /**
     * One-element prototype that tells readArray to decode HStockHq elements. It is a static field
     * shared by all instances.
     */
    static HStockHq[] cache_vStock;

    static {
        cache_vStock = new HStockHq[1];
        cache_vStock[0] = new HStockHq();
    }

    /** 证券行情信息 */
    public HStockHq[] vStock = null;

    public HOptionStockRsp() {
    }

    public HOptionStockRsp(HStockHq[] vStock) {
        this.vStock = vStock;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (this.vStock != null) {
            _os.writeArray(this.vStock, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.vStock = _is.readArray(cache_vStock, 1, false);
        _jce_double_precision_ = _is.popType();
    }
}
