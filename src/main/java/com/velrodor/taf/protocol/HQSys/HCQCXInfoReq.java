/*
 * Request that pairs a HeaderInfo under tag 0 with an array of HStockUnique entries under tag 1.
 * writeTo skips a null header but writes the array without a null check. readFrom treats the
 * header as optional and the array as required.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCQCXInfoReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public HStockUnique[] vStock = null;

    public HCQCXInfoReq() {
    }

    public HCQCXInfoReq(HeaderInfo stHeader, HStockUnique[] vStock) {
        this.stHeader = stHeader;
        this.vStock = vStock;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.writeObject(this.stHeader, 0);
        }
        jceOutputStream.writeArray(this.vStock, 1);
        jceOutputStream.popType();
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * One-element template array: its single HStockUnique, filled in by the static block, tells
     * readArray the element type.
     */
    static HStockUnique[] cache_vStock = new HStockUnique[1];

    static {
        cache_vStock[0] = new HStockUnique();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo) jceInputStream.readObject(cache_stHeader, 0, false);
        // Passing true marks tag 1 as required, so the stream's required-field handling applies
        // when the stock array is missing, unlike the optional header above.
        this.vStock = jceInputStream.readArray(cache_vStock, 1, true);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
