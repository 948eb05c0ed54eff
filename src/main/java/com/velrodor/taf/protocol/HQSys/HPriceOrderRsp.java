/*
 * Response combining one HOrderSumStat summary with separate buy and sell arrays of
 * HOrderQueuePrice under tags 0 to 2. writeTo skips any of the three that is null, and readFrom
 * reads each one back through a static template built once for the class.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPriceOrderRsp extends JceStruct {
	public HOrderSumStat stSum = null;

	public HOrderQueuePrice[] vBuyOrder = null;

	public HOrderQueuePrice[] vSellOrder = null;

	public HPriceOrderRsp() {
	}

	public HPriceOrderRsp(HOrderSumStat stSum, HOrderQueuePrice[] vBuyOrder, HOrderQueuePrice[] vSellOrder) {
		this.stSum = stSum;
		this.vBuyOrder = vBuyOrder;
		this.vSellOrder = vSellOrder;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != this.stSum) {
			_os.writeStruct(this.stSum, 0);
		}
		if (null != this.vBuyOrder) {
			_os.writeArray(this.vBuyOrder, 1);
		}
		if (null != this.vSellOrder) {
			_os.writeArray(this.vSellOrder, 2);
		}
		_os.popType();
	}

	static HOrderSumStat cache_stSum = new HOrderSumStat();

	/**
	 * The buy and sell templates are separate one-element arrays, each built in its own static
	 * block with a fresh HOrderQueuePrice and passed to readArray for tags 1 and 2.
	 */
	static HOrderQueuePrice[] cache_vBuyOrder = new HOrderQueuePrice[1];
	static {
		cache_vBuyOrder[0] = new HOrderQueuePrice();
	}

	static HOrderQueuePrice[] cache_vSellOrder = new HOrderQueuePrice[1];
	static {
		cache_vSellOrder[0] = new HOrderQueuePrice();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.stSum = (HOrderSumStat) _is.readStruct(cache_stSum, 0, false);
		// Buy orders come from tag 1 and sell orders from tag 2; swapping these tags would
		// exchange the two sides with no error.
		this.vBuyOrder = _is.readArray(cache_vBuyOrder, 1, false);
		this.vSellOrder = _is.readArray(cache_vSellOrder, 2, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
