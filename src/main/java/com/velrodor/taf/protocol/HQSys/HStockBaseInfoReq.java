/*
 * Builds a request that names a batch of securities, each an HStockUnique, with an optional
 * HeaderInfo at tag 0 and the stock array at tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockBaseInfoReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static HStockUnique[] cache_vStock = new HStockUnique[1];
    public HeaderInfo stHeader = null;
    public HStockUnique[] vStock = null;

    static {
        HStockUnique tmp = new HStockUnique();
        cache_vStock[0] = tmp;
    }

    public HStockBaseInfoReq() {
    }

    public HStockBaseInfoReq(HeaderInfo stHeader, HStockUnique[] vStock) {
        this.stHeader = stHeader;
        this.vStock = vStock;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        if (this.stHeader != null) {
            out.writeStruct(this.stHeader, 0);
        }
        // Unlike stHeader, vStock has no null guard, so it must be set before writeTo; readFrom
        // likewise reads tag 1 as required.
        out.writeArray(this.vStock, 1);
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.stHeader = (HeaderInfo) in.readObject(cache_stHeader, 0, false);
        // Required read: a stream lacking tag 1 makes decoding fail instead of leaving vStock
        // null.
        this.vStock = (HStockUnique[]) in.readObject(cache_vStock, 1, true);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
