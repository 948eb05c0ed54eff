/*
 * Response holding an array of HStockHq under tag 1. A null array is not written, and decoding
 * treats tag 1 as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStock2BlockRsp extends JceStruct {
    public HStockHq[] vBlock = null;

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HStock2BlockRsp() {
    }

    public HStock2BlockRsp(HStockHq[] vBlock) {
        this.vBlock = vBlock;
    }

    /**
     * Template whose single HStockHq element tells the reader what to decode for each array entry.
     */
    static HStockHq[] vBlockCache = new HStockHq[1];

    // element prototype used when decoding the array
    static {
        vBlockCache[0] = new HStockHq();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (vBlock != null) {
            _os.writeArray(vBlock, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Tag 0 is not used, so the array sits at tag 1 on both the write and the read side.
        vBlock = _is.read(vBlockCache, 1, false);
        _jce_double_precision_ = _is.popType();
    }

}
