/*
 * A response carrying an array of HStockHq at tag 1. The array is written only when non-null and
 * is read as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptStockHqRsp extends JceStruct {
    public HStockHq[] vStockHq = null;

    public HOptStockHqRsp() {
    }

    public HOptStockHqRsp(HStockHq[] vStockHq) {
        this.vStockHq = vStockHq;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(this._jce_double_precision_);
        if (null != this.vStockHq) {
            out.writeArray(this.vStockHq, 1);
        }

        out.popType();
    }

    /**
     * The single default HStockHq tells read which element type the array at tag 1 holds.
     */
    static HStockHq[] cache_vStockHq = new HStockHq[]{new HStockHq()};

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.vStockHq = in.read(cache_vStockHq, 1, false);
        this._jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
