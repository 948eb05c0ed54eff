/*
 * Holds a stock-by-change filter result as an array of StockByChg, written under tag 1 and read
 * back from tag 1. Tag 0 is left unused, so both ends must agree on tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

@SuppressWarnings("all")
public final class FilterStocksByChgRsp extends JceStruct {

	public StockByChg[] vStockByChg;

	/**
	 * Shared one-element prototype that tells read which element type to decode; it is static, so
	 * changing it affects all instances.
	 */
	static StockByChg[] cache_vStockByChg = new StockByChg[1];
	static {
		cache_vStockByChg[0] = new StockByChg();
	}

	public FilterStocksByChgRsp() {
		this.vStockByChg = null;
	}

	public FilterStocksByChgRsp(StockByChg[] vStockByChg) {
		this.vStockByChg = vStockByChg;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.pushType(_jce_double_precision_);
		if (this.vStockByChg != null) {
			os.write(vStockByChg, 1);
		}
		os.popType();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.pushType();
		this.vStockByChg = is.read(cache_vStockByChg, 1, false);
		_jce_double_precision_ = is.popType();
	}

	@Override
	public void display(StringBuilder sb, int l) {
	}
}
