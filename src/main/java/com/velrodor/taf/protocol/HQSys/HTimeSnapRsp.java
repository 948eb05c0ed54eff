/*
 * Returns a time snapshot as four arrays: HStockHq records under tag 0, ticks under tag 1, and buy
 * and sell order queues under tags 3 and 4. Tag 2 is neither written nor read by this struct. Each
 * array is skipped on write when null, and readFrom decodes each tag with a one-element template
 * array whose element gives the item type.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HTimeSnapRsp extends JceStruct {
	
    public HStockHq[] vecHq = null;
    public HTickData[] vecTick = null;
    public HOrderQueue[] vecBuyOrder = null;
    public HOrderQueue[] vecSellOrder = null;

    public HTimeSnapRsp() {
    }

    public HTimeSnapRsp(HStockHq[] hqs, HTickData[] ticks, HOrderQueue[] buyOrders, HOrderQueue[] sellOrders) {
        vecHq = hqs;
        vecTick = ticks;
        vecBuyOrder = buyOrders;
        vecSellOrder = sellOrders;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != vecHq) {
            _os.write(vecHq, 0);
        }
        if (null != vecTick) {
            _os.write(vecTick, 1);
        }
        // Buy orders go under tag 3, so readFrom must also use 3 for vecBuyOrder; renumbering only
        // one side would shift data between fields.
        if (null != vecBuyOrder) {
            _os.write(vecBuyOrder, 3);
        }
        if (null != vecSellOrder) {
            _os.write(vecSellOrder, 4);
        }
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HStockHq[] cache_vecHq = new HStockHq[1];
    static HTickData[] cache_vecTick = new HTickData[1];
    static HOrderQueue[] cache_vecBuyOrder = new HOrderQueue[1];
    static HOrderQueue[] cache_vecSellOrder = new HOrderQueue[1];

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        vecHq = _is.read(cache_vecHq, 0, false);
        vecTick = _is.read(cache_vecTick, 1, false);
        vecBuyOrder = _is.read(cache_vecBuyOrder, 3, false);
        vecSellOrder = _is.read(cache_vecSellOrder, 4, false);
        _jce_double_precision_ = _is.popType();
    }

    static {
        cache_vecHq[0] = new HStockHq();
        cache_vecTick[0] = new HTickData();
        cache_vecBuyOrder[0] = new HOrderQueue();
        cache_vecSellOrder[0] = new HOrderQueue();
    }
}
