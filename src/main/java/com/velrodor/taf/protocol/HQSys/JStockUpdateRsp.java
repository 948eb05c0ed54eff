/*
 * Carries the replacement records for requested securities as an array of JStockUpdate under tag
 * 1. The static one-element array holding a default record is only the element-type prototype for
 * readArray, and writeTo omits tag 1 when vStockUp is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 返回股票
 */
public final class JStockUpdateRsp extends JceStruct {
    static JStockUpdate[] cache_vStockUp = new JStockUpdate[]{new JStockUpdate()};

    /**
     * 股票集合
     */
    public JStockUpdate[] vStockUp = null;

    public JStockUpdateRsp() {
    }

    public JStockUpdateRsp(JStockUpdate[] vStockUp) {
        this.vStockUp = vStockUp;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The elements are decoded as JStockUpdate structs following the prototype, so the inner
        // tags 1 to 11 are read per element.
        this.vStockUp = _is.readArray(cache_vStockUp, 1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.vStockUp) {
            _os.writeArray(this.vStockUp, 1);
        }
        _os.popType();
    }
}
