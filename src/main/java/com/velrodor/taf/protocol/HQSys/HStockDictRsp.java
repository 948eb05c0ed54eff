/*
 * Wraps an array of HStockDictInfo entries as an optional field at tag 1. writeTo emits it only
 * when the array is non-null. readFrom decodes it with a static one-element prototype array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockDictRsp extends JceStruct {
	public HStockDictInfo[] vStockInfo = null;

	public HStockDictRsp() {
	}

	public HStockDictRsp(HStockDictInfo[] vStockInfo) {
		this.vStockInfo = vStockInfo;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		// A null array leaves tag 1 absent, which readFrom tolerates since it reads that tag as
		// optional.
		if (null != vStockInfo) {
			_os.writeArray(vStockInfo, 1);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.vStockInfo = _is.readArray(cache_vStockInfo, 1, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {

	}

	/**
	 * Declared after the methods, but this field and the static block below are set during class
	 * initialization, before readFrom can use them.
	 */
	static HStockDictInfo[] cache_vStockInfo;

	static {
		// The default-constructed element only tells readArray the element type; writeTo never
		// sends it.
		cache_vStockInfo = new HStockDictInfo[1];
		HStockDictInfo info = new HStockDictInfo();
		cache_vStockInfo[0] = info;
	}

}
