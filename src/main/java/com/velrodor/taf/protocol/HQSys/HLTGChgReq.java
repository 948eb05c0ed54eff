/*
 * Pairs a HeaderInfo with an array of HStockUnique entries under JCE tags 0 and 1. writeTo leaves
 * out whichever of the two is null, and readFrom decodes both with the static cache_stHeader and
 * cache_vStock, shared by every instance, as the arguments to readStruct and readArray.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HLTGChgReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    /**
     * Its single slot is filled by the static block below when the class loads; readArray receives
     * this array for tag 1.
     */
    static HStockUnique[] cache_vStock = new HStockUnique[1];

    static {
        cache_vStock[0] = new HStockUnique();
    }

    public HeaderInfo stHeader;

    public HStockUnique[] vStock;

    public HLTGChgReq() {
        this.stHeader = null;
        this.vStock = null;
    }

    public HLTGChgReq(HeaderInfo stHeader, HStockUnique[] vStock) {
        this.stHeader = null;
        this.vStock = null;
        this.stHeader = stHeader;
        this.vStock = vStock;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.writeStruct(this.stHeader, 0);
        }
        if (this.vStock != null) {
            jceOutputStream.writeArray(this.vStock, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo) jceInputStream.readStruct(cache_stHeader, 0, false);
        this.vStock = jceInputStream.readArray(cache_vStock, 1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
