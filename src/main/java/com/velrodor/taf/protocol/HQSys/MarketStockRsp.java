/*
 * Response wrapping an array of MarketStock records at tag 1, with tag 0 unused. The array is
 * written only when non-null and read back as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MarketStockRsp extends JceStruct {
	public MarketStock[] vStock;

	public MarketStockRsp() {
		this.vStock = null;
	}

	public MarketStockRsp(MarketStock[] vStock) {
		this.vStock = null;
		this.vStock = vStock;
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.pushType(this._jce_double_precision_);
		MarketStock[] stocks = this.vStock;
		if (stocks != null) {
			jceOutputStream.writeArray(stocks, 1);
		}
		jceOutputStream.popType();
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.pushType();
		// cache_vStock tells readArray to decode each element as a MarketStock.
		this.vStock = jceInputStream.readArray(cache_vStock, 1, false);
		this._jce_double_precision_ = jceInputStream.popType();
	}

	@Override
	public void display(StringBuilder sb, int i) {
	}

	static MarketStock[] cache_vStock;

	static {
		// Its one default element is built with MarketStock's no-arg constructor.
		cache_vStock = new MarketStock[1];
		cache_vStock[0] = new MarketStock();
	}
}
