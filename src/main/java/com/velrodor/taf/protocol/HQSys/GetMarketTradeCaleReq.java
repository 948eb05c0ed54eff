/*
 * Asks for trading calendars: a header under tag 0 and an array of MarketTradeCaleUnit under tag
 * 1. writeTo skips whichever field is null, and readFrom decodes both tags as optional using the
 * static prototypes. The field order and tags must match the peer.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取交易日参数
 */
@SuppressWarnings("all")
public final class GetMarketTradeCaleReq extends JceStruct {

	/** 行情基础请求参数 */
	public HeaderInfo stHeader;
	/** 需要请求的日历 */
	public MarketTradeCaleUnit[] vMarketUnit;

	static HeaderInfo cache_stHeader = new HeaderInfo();
	/**
	 * One-element array whose only entry gives read the element type; the static block fills it
	 * before any instance is used.
	 */
	static MarketTradeCaleUnit[] cache_vMarketUnit = new MarketTradeCaleUnit[1];
	static {
		cache_vMarketUnit[0] = new MarketTradeCaleUnit();
	}

	public GetMarketTradeCaleReq() {
		this.stHeader = null;
		this.vMarketUnit = null;
	}

	public GetMarketTradeCaleReq(HeaderInfo stHeader, MarketTradeCaleUnit[] vMarketUnit) {
		this.stHeader = stHeader;
		this.vMarketUnit = vMarketUnit;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.pushType(_jce_double_precision_);
		if (this.stHeader != null) {
			os.write(stHeader, 0);
		}
		if (this.vMarketUnit != null) {
			os.write(vMarketUnit, 1);
		}
		os.popType();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.pushType();
		this.stHeader = ((HeaderInfo) is.read(cache_stHeader, 0, false));
		this.vMarketUnit = is.read(cache_vMarketUnit, 1, false);
		_jce_double_precision_ = is.popType();
	}

	@Override
	public void display(StringBuilder sb, int l) {
	}
}
