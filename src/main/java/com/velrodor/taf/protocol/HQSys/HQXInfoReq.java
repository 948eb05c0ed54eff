/*
 * Sends an optional header struct (tag 0) together with an array of stock identifier structs (tag
 * 1). readArray uses the static one-element array, filled in the static block, as its template for
 * the element type.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HQXInfoReq extends JceStruct {
	static HeaderInfo cache_stHeader = new HeaderInfo();
	public HeaderInfo stHeader = null;

	static HStockUnique[] cache_vStock = new HStockUnique[1];

	static {
		HStockUnique elem = new HStockUnique();
		cache_vStock[0] = elem;
	}

	public HStockUnique[] vStock = null;

	public HQXInfoReq() {
	}

	public HQXInfoReq(HeaderInfo stHeader, HStockUnique[] vStock) {
		this.stHeader = stHeader;
		this.vStock = vStock;
	}

	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != this.stHeader) {
			_os.writeStruct(this.stHeader, 0);
		}
		_os.writeArray(this.vStock, 1);
		_os.popType();
	}

	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.stHeader = ((HeaderInfo) _is.readStruct(cache_stHeader, 0, false));
		// Tag 1 is read as required, so a message without it fails to decode rather than leaving
		// vStock null.
		this.vStock = _is.readArray(cache_vStock, 1, true);
		_jce_double_precision_ = _is.popType();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
