/*
 * Request pairing an optional header at tag 0 with an array of HStockUnique at tag 1. The array is
 * written without a null check and read with the required flag set.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStock2IndustryReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public HStockUnique[] vStock = null;

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HStock2IndustryReq() {
    }

    public HStock2IndustryReq(HeaderInfo stHeader, HStockUnique[] vStock) {
        this.stHeader = stHeader;
        this.vStock = vStock;
    }

    static HeaderInfo stHeaderCache = new HeaderInfo();

    /**
     * One-element prototype that lets the reader build HStockUnique entries for tag 1.
     */
    static HStockUnique[] vStockCache = new HStockUnique[1];

    // element prototype used when decoding the array
    static {
        vStockCache[0] = new HStockUnique();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (stHeader != null) {
            _os.writeStruct(stHeader, 0);
        }
        _os.writeArray(vStock, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The header and the array are read in tag order, 0 then 1, the same order in which
        // writeTo emits them.
        stHeader = (HeaderInfo) _is.read(stHeaderCache, 0, false);
        vStock = _is.read(vStockCache, 1, true);
        _jce_double_precision_ = _is.popType();
    }

}
