/*
 * A response holding one array of HTolMoneyFlow entries at tag 1, written only when it is non-null
 * and read back as optional. The static one-element array, built once, tells the reader which
 * element type to decode. No tag 0 is written; the money-flow array sits at tag 1, as in
 * HMFByTradeRsp.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowByDayRsp extends JceStruct
{
    static HTolMoneyFlow[] cache_vStockMFlow;
    /**
     * 资金流向
     */
    public HTolMoneyFlow[] vStockMFlow;

    public HMFlowByDayRsp()
    {
        this.vStockMFlow = null;
    }

    public HMFlowByDayRsp(final HTolMoneyFlow[] vStockMFlow)
    {
        this.vStockMFlow = null;
        this.vStockMFlow = vStockMFlow;
    }

    @Override
    public void display(final StringBuilder sb, final int n)
    {
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream)
    {
        jceOutputStream.pushType(this._jce_double_precision_);
        // A default instance has a null array, so it encodes no fields.
        if (this.vStockMFlow != null) {
            jceOutputStream.write(this.vStockMFlow, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        this.vStockMFlow = jceInputStream.read(HMFlowByDayRsp.cache_vStockMFlow, 1, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    static {
        // Every instance shares this array; only its element type matters for decoding.
        HMFlowByDayRsp.cache_vStockMFlow = new HTolMoneyFlow[1];
        final HTolMoneyFlow htolMoneyFlow = new HTolMoneyFlow();
        HMFlowByDayRsp.cache_vStockMFlow[0] = htolMoneyFlow;
    }
}
