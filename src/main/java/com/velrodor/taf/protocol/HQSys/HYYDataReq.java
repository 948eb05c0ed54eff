/*
 * Serializes and parses a request holding a header at tag 0, a market short at tag 1 and an array
 * of HStockUnique at tag 2. writeTo and readFrom keep the same tag order, and the array is decoded
 * with a one-element template filled in the static block.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HYYDataReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * Its single slot is set to a new HStockUnique in the static block, giving read the element
     * type for tag 2.
     */
    static HStockUnique[] cache_vStock = new HStockUnique[1];
    public HeaderInfo stHeader = null;
    public short shtMarket = 0;
    public HStockUnique[] vStock = null;

    static {
        cache_vStock[0] = new HStockUnique();
    }

    public HYYDataReq() {
    }

    public HYYDataReq(HeaderInfo stHeader, short shtMarket, HStockUnique[] vStock) {
        this.stHeader = stHeader;
        this.shtMarket = shtMarket;
        this.vStock = vStock;
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.writeStruct(this.stHeader, 0);
        }
        // shtMarket is always written, even as 0, while the header and the stock array are skipped
        // when null.
        jceOutputStream.writeShort(this.shtMarket, 1);
        if (this.vStock != null) {
            jceOutputStream.writeArray(this.vStock, 2);
        }
        jceOutputStream.popType();
    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.shtMarket = jceInputStream.read(this.shtMarket, 1, false);
        this.vStock = jceInputStream.read(cache_vStock, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }


    @Override
    public void display(StringBuilder sb, int i) {
    }
}
