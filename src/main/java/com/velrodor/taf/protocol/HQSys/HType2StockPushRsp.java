/*
 * Returns an array of HStockHq entries encoded under tag 1 rather than 0. Tag 0 is never written
 * or read, so both sides must agree on tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HType2StockPushRsp extends JceStruct {
    public HStockHq[] vStockHq = null;

    public HType2StockPushRsp() {
    }

    public HType2StockPushRsp(HStockHq[] vStockHq) {
        this.vStockHq = vStockHq;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(this._jce_double_precision_);
        if (this.vStockHq != null) {
            output.writeArray(this.vStockHq, 1);
        }

        output.popType();
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        // cache_vStockHq holds one default HStockHq as the element template for readArray, and
        // because the read is optional a missing tag is accepted.
        this.vStockHq = input.readArray(cache_vStockHq, 1, false);
        this._jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static HStockHq[] cache_vStockHq;

    static {
        cache_vStockHq = new HStockHq[]{new HStockHq()};
    }
}
