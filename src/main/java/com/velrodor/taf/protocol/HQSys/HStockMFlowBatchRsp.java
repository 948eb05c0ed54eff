/*
 * Response to a batch money-flow request, holding an array of total money-flow entries under Jce
 * tag 1. The array is written only when non-null and is read back as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockMFlowBatchRsp extends JceStruct {
    /**
     * Shared one-element array whose only role is to give the stream the element type of
     * vStockMFlow.
     */
    static HTolMoneyFlow[] cache_vStockMFlow = new HTolMoneyFlow[1];
    static {
        cache_vStockMFlow[0] = new HTolMoneyFlow();
    }

    public HTolMoneyFlow[] vStockMFlow = null;

    public HStockMFlowBatchRsp() {
    }

    public HStockMFlowBatchRsp( HTolMoneyFlow[] vStockMFlow ) {
        this.vStockMFlow = vStockMFlow;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);

        if( null != vStockMFlow ) {
            _os.write(vStockMFlow , 1);
        }

        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        this.vStockMFlow = _is.read(cache_vStockMFlow, 1, false);
        // Keeps the precision setting returned by the stream for a later writeTo.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
