/*
 * A request pairing an optional header at tag 0 with an array of HStockUnique entries at tag 1.
 * readFrom reads the array as required and the header as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFinDataReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * Starts null and is replaced at class load by a one-element array whose single HStockUnique
     * tells read the element type for tag 1.
     */
    static HStockUnique[] cache_vStock = null;
    public HeaderInfo stHeader = null;
    public HStockUnique[] vStock = null;

    public HFinDataReq() {
    }

    public HFinDataReq(HeaderInfo stHeader, HStockUnique[] vStock) {
        this.stHeader = stHeader;
        this.vStock = vStock;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        HeaderInfo headerInfo = this.stHeader;
        if (headerInfo != null) {
            jceOutputStream.write(headerInfo, 0);
        }
        // Unlike the header, the array goes to write with no null check, matching the required
        // flag readFrom uses for the same tag.
        jceOutputStream.write(this.vStock, 1);
        jceOutputStream.popType();
    }

    static {
        cache_vStock = new HStockUnique[1];
        cache_vStock[0] = new HStockUnique();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.vStock = jceInputStream.read(cache_vStock, 1, true);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
