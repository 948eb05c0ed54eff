/*
 * Batch request for money-flow data of several stocks, made of a header under tag 0 that may be
 * omitted and a stock array under tag 1 that is not. The static one-element array only supplies
 * the element type for decoding vStock.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockMFlowBatchReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static HStockUnique[] cache_vStock = new HStockUnique[1];
    static {
        cache_vStock[0] = new HStockUnique();
    }

    public HeaderInfo stHeader = null;
    public HStockUnique[] vStock = null;

    public HStockMFlowBatchReq() {
    }

    public HStockMFlowBatchReq( HeaderInfo stHeader, HStockUnique[] vStock ) {
        this.stHeader = stHeader;
        this.vStock = vStock;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);

        if( null != stHeader ) {
            _os.write(stHeader , 0);
        }

        // vStock is written without a null check, and readFrom reads tag 1 as required, so the
        // stock array is the field every encoded request is expected to carry.
        _os.write(vStock, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // The true flag marks tag 1 as required, unlike the optional header read just above.
        this.vStock = _is.read(cache_vStock, 1, true);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
