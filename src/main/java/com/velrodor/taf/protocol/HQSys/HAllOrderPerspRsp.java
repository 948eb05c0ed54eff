/*
 * Returns the full order table as a map from price to total volume, written and read as one map
 * under tag 0; writeTo omits a null map.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求全景委托表的回包
 */
@SuppressWarnings("all")
public final class HAllOrderPerspRsp extends JceStruct {

	/** 价格和该总手数的表 */
	public Map<Float, Long> mapPrice2Vol;

	/**
	 * Prototype map with one sample entry, float 0 mapped to long 0, from which read takes the key
	 * and value types; because the keys are Float, lookups by price match only on exact float
	 * equality.
	 */
	static Map<Float, Long> cache_mapPrice2Vol;
	static {
		cache_mapPrice2Vol = new HashMap();
		Float price = 0.0F;
		Long volume = 0L;
		cache_mapPrice2Vol.put(price, volume);
	}

	public HAllOrderPerspRsp() {
		this.mapPrice2Vol = null;
	}

	public HAllOrderPerspRsp(Map<Float, Long> mapPrice2Vol) {
		this.mapPrice2Vol = mapPrice2Vol;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.pushType(_jce_double_precision_);
		if (this.mapPrice2Vol != null) {
			os.write(mapPrice2Vol, 0);
		}
		os.popType();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.pushType();
		this.mapPrice2Vol = ((Map) is.read((Object) cache_mapPrice2Vol, 0, false));
		_jce_double_precision_ = is.popType();
	}

	@Override
	public void display(StringBuilder sb, int l) {
	}
}
