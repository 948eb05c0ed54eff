/*
 * Response holding one total money-flow struct under tag 1. It is written only when non-null and
 * is read back as optional, using the shared static instance as the decode template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockMFlowRsp extends JceStruct {
    static HTolMoneyFlow cache_sttStockMFlow = new HTolMoneyFlow();

    public HTolMoneyFlow sttStockMFlow = null;

    public HStockMFlowRsp() {
    }

    public HStockMFlowRsp( HTolMoneyFlow sttStockMFlow ) {
        this.sttStockMFlow = sttStockMFlow;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);

        // This struct uses no tag 0, so the money-flow struct is found under tag 1.
        if( null != sttStockMFlow ) {
            _os.write(sttStockMFlow , 1);
        }

        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        // The cast is needed because the stream's struct read returns the general struct type.
        this.sttStockMFlow = (HTolMoneyFlow) _is.read(cache_sttStockMFlow, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
