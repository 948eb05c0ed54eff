/*
 * Groups the per-security update records of one market as an array of JStockUpdate under tag 1,
 * and JMarketsUpdateRsp uses it as the value type of its market map. The static one-element array
 * serves only as an element-type prototype for readArray.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 市场更新信息
 */
public final class JMarketUpdate extends JceStruct {
    static JStockUpdate[] cache_vStockUpdate = new JStockUpdate[]{new JStockUpdate()};

    public JStockUpdate[] vStockUpdate = null;

    public JMarketUpdate() {
    }

    public JMarketUpdate(JStockUpdate[] vStockUpdate) {
        this.vStockUpdate = vStockUpdate;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.vStockUpdate = _is.readArray(cache_vStockUpdate, 1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // A null array leaves tag 1 off the wire, while an empty array is still written.
        if (null != this.vStockUpdate) {
            _os.writeArray(this.vStockUpdate, 1);
        }
        _os.popType();
    }
}
