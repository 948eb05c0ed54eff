/*
 * A JCE response wrapping an array of FLargeTradeInfo under tag 1. A null array is not written,
 * and readFrom reads tag 1 as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 大单交易信息
 * 
 */
public final class FLargeTradeTickRsp extends JceStruct {

	/**
	 * A one-element array holding a fresh FLargeTradeInfo, built once in the static block and
	 * passed to read so it knows the element type of tag 1.
	 */
	static FLargeTradeInfo[] cache_vlist;
	static {
		cache_vlist = new FLargeTradeInfo[1];
		cache_vlist[0] = new FLargeTradeInfo();
	}

	public FLargeTradeInfo[] vlist = null;

	public FLargeTradeTickRsp() {

	}

	public FLargeTradeTickRsp(FLargeTradeInfo[] vlist) {
		this.vlist = vlist;
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.pushType(_jce_double_precision_);
		if (null != vlist) {
			jceoutputstream.write(vlist, 1);
		}
		jceoutputstream.popType();
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		jceinputstream.pushType();
		// The array read for tag 1 replaces vlist; the static cache_vlist is only the type
		// template passed in.
		vlist = jceinputstream.read(cache_vlist, 1, false);
		_jce_double_precision_ = jceinputstream.popType();
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}
}
