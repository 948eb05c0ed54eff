/*
 * A response with two arrays of HStockRankData: tag 0 holds the entries at the top of the ranking
 * and tag 1 the entries at the bottom. Each array is written only when it is non-null and is read
 * back as optional. The static block builds two separate one-element arrays, each holding a fresh
 * instance, to tell the reader which element type to decode.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFRankSimpRsp extends JceStruct
{
    static HStockRankData[] cache_vTop;
    static HStockRankData[] cache_vLast;
    /**
     * 排行靠前的数据
     */
    public HStockRankData[] vTop;
    /**
     * 排行靠后的数据
     */
    public HStockRankData[] vLast;

    public HMFRankSimpRsp()
    {
        this.vTop = null;
        this.vLast = null;
    }

    public HMFRankSimpRsp(final HStockRankData[] vTop, final HStockRankData[] vLast)
    {
        this.vTop = null;
        this.vLast = null;
        this.vTop = vTop;
        this.vLast = vLast;
    }

    @Override
    public void display(final StringBuilder sb, final int n)
    {
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream)
    {
        // A default instance has both arrays null, so it encodes no fields.
        jceOutputStream.pushType(this._jce_double_precision_);
        if (this.vTop != null) {
            jceOutputStream.write(this.vTop, 0);
        }
        if (this.vLast != null) {
            jceOutputStream.write(this.vLast, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        // Both tags are optional, so a stream may carry either list on its own.
        this.vTop = jceInputStream.read(HMFRankSimpRsp.cache_vTop, 0, false);
        this.vLast = jceInputStream.read(HMFRankSimpRsp.cache_vLast, 1, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    static {
        // Each template array has its own element instance, and every instance of the class shares
        // them.
        HMFRankSimpRsp.cache_vTop = new HStockRankData[1];
        final HStockRankData stockRankData = new HStockRankData();
        HMFRankSimpRsp.cache_vTop[0] = stockRankData;
        HMFRankSimpRsp.cache_vLast = new HStockRankData[1];
        final HStockRankData stockRankData2 = new HStockRankData();
        HMFRankSimpRsp.cache_vLast[0] = stockRankData2;
    }
}
