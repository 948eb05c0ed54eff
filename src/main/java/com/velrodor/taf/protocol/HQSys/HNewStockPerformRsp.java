/*
 * A response that holds an array of HNewStockPerform at tag 1. A null array is not written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HNewStockPerformRsp extends JceStruct {
    public HNewStockPerform[] vStock = null;

    public HNewStockPerformRsp() {
    }

    public HNewStockPerformRsp(HNewStockPerform[] vStock) {
        this.vStock = vStock;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(this._jce_double_precision_);
        if (null != this.vStock) {
            out.writeArray(this.vStock, 1);
        }

        out.popType();
    }

    /**
     * The single default element gives read the array's element type.
     */
    static HNewStockPerform[] cache_vStock = new HNewStockPerform[]{new HNewStockPerform()};

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.vStock = in.read(cache_vStock, 1, false);
        this._jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
