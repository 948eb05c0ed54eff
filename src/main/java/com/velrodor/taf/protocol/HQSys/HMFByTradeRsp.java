/*
 * A response message carrying an array of HTolMoneyFlow entries at tag 1 and an array of long
 * values, commented as data dates, at tag 2. Each array is written only when it is non-null and is
 * read back as optional. The static one-element arrays tell the reader which element type to
 * decode for each tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFByTradeRsp extends JceStruct
{
    /**
     * A one-element template array; its single entry sets the element type used when decoding tag
     * 1.
     */
    static HTolMoneyFlow[] cache_vStockMFlow;
    static long[] cache_vDate;
    /**
     * 资金流向
     */
    public HTolMoneyFlow[] vStockMFlow;
    /**
     * 数据日期
     */
    public long[] vDate;

    public HMFByTradeRsp()
    {
        this.vStockMFlow = null;
        this.vDate = null;
    }

    public HMFByTradeRsp(final HTolMoneyFlow[] vStockMFlow, final long[] vDate)
    {
        this.vStockMFlow = null;
        this.vDate = null;
        this.vStockMFlow = vStockMFlow;
        this.vDate = vDate;
    }

    @Override
    public void display(final StringBuilder sb, final int n)
    {
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream)
    {
        // Null arrays are left out entirely, so a default instance, with both arrays null, encodes
        // no fields at all.
        jceOutputStream.pushType(this._jce_double_precision_);
        if (this.vStockMFlow != null) {
            jceOutputStream.write(this.vStockMFlow, 1);
        }
        if (this.vDate != null) {
            jceOutputStream.write(this.vDate, 2);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        // Both reads are optional and take the shared template arrays in place of a current value.
        this.vStockMFlow = jceInputStream.read(HMFByTradeRsp.cache_vStockMFlow, 1, false);
        this.vDate = jceInputStream.read(HMFByTradeRsp.cache_vDate, 2, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    static {
        HMFByTradeRsp.cache_vStockMFlow = new HTolMoneyFlow[1];
        final HTolMoneyFlow htolMoneyFlow = new HTolMoneyFlow();
        HMFByTradeRsp.cache_vStockMFlow[0] = htolMoneyFlow;
        HMFByTradeRsp.cache_vDate = new long[1];
        // The boxed 0L is unboxed into the array's only slot; it is there only as a sample of the
        // element type.
        final Long value = 0L;
        HMFByTradeRsp.cache_vDate[0] = value;
    }
}
