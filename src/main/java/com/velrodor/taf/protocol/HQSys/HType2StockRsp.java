/*
 * Carries an HStockHq array at tag 1 and an int total at tag 2, with tag 0 left unused. The array
 * is written only when non-null, the total always.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HType2StockRsp extends JceStruct {
    public HStockHq[] vStock = null;
    public int iTotalNum = 0;

    public HType2StockRsp() {
    }

    public HType2StockRsp(HStockHq[] vStock, int iTotalNum) {
        this.vStock = vStock;
        this.iTotalNum = iTotalNum;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(this._jce_double_precision_);
        if (this.vStock != null) {
            output.writeArray(this.vStock, 1);
        }

        output.writeInt(this.iTotalNum, 2);
        output.popType();
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        // Reads use the same tags 1 and 2 as writeTo, and a missing tag 2 leaves iTotalNum at its
        // current value, which is 0 for a new instance.
        this.vStock = input.readArray(cache_vStock, 1, false);
        this.iTotalNum = input.readInt(this.iTotalNum, 2, false);
        this._jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static HStockHq[] cache_vStock;

    static {
        cache_vStock = new HStockHq[]{new HStockHq()};
    }
}
