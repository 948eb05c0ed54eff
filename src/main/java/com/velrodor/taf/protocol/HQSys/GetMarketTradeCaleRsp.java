/*
 * Returns trading calendars as a map from a short key to an array of TradeCale, written and read
 * as a whole under tag 0; a null map is omitted on write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取交易日的回包
 */
@SuppressWarnings("all")
public final class GetMarketTradeCaleRsp extends JceStruct {

	/** 请求的日历 */
	public Map<Short, TradeCale[]> mapTradeCale;

	/**
	 * Prototype map holding one sample entry, key 0 mapped to a one-element TradeCale array, so
	 * read can learn both the key and value types; it is static and shared.
	 */
	static Map<Short, TradeCale[]> cache_mapTradeCale = new HashMap();
	static {
		Short key = (short) 0;
		TradeCale[] value = new TradeCale[1];
		value[0] = new TradeCale();
		cache_mapTradeCale.put(key, value);
	}

	public GetMarketTradeCaleRsp() {
		this.mapTradeCale = null;
	}

	public GetMarketTradeCaleRsp(Map<Short, TradeCale[]> mapTradeCale) {
		this.mapTradeCale = mapTradeCale;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.pushType(_jce_double_precision_);
		if (this.mapTradeCale != null) {
			os.write(mapTradeCale, 0);
		}
		os.popType();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.pushType();
		this.mapTradeCale = ((Map) is.read((Object) cache_mapTradeCale, 0, false));
		_jce_double_precision_ = is.popType();
	}

	@Override
	public void display(StringBuilder sb, int l) {
	}
}
