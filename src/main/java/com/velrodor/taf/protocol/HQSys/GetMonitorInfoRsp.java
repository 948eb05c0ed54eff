/*
 * Reports service monitoring data: a per-market map keyed by market id under tag 0, a map of
 * online connection counts under tag 1, and CPU and disk usage floats under tags 2 and 3. writeTo
 * omits a null map but writes both floats unconditionally, and readFrom decodes all four tags as
 * optional in the same order. The two static prototype maps give read the key and value types.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取行情服务监控信息返回参数
 */
@SuppressWarnings("all")
public final class GetMonitorInfoRsp extends JceStruct {

	/** 市场信息（key：市场id，value：该市场信息） */
	public Map<Short, MarketMonitorInfo> mapMarketInfo;
	/** 在线连接数 */
	public Map<Integer, Long> mapOnlines;
	/** cpu使用率 */
	public float cpuUse;
	/** 磁盘使用率 */
	public float diskUse;

	/**
	 * Each prototype map gets one sample entry in the static block below: short 0 mapped to a
	 * fresh MarketMonitorInfo, and integer 0 mapped to long 0.
	 */
	static Map<Short, MarketMonitorInfo> cache_mapMarketInfo;
	static Map<Integer, Long> cache_mapOnlines;
	static {
		cache_mapMarketInfo = new HashMap();
		Short marketKey = (short) 0;
		MarketMonitorInfo marketValue = new MarketMonitorInfo();
		cache_mapMarketInfo.put(marketKey, marketValue);
		cache_mapOnlines = new HashMap();
		Integer onlineKey = 0;
		Long onlineValue = 0L;
		cache_mapOnlines.put(onlineKey, onlineValue);
	}

	public GetMonitorInfoRsp() {
		this.mapMarketInfo = null;

		this.mapOnlines = null;

		this.cpuUse = 0.0F;
		this.diskUse = 0.0F;
	}

	public GetMonitorInfoRsp(Map<Short, MarketMonitorInfo> mapMarketInfo, Map<Integer, Long> mapOnlines, float cpuUse,
			float diskUse) {
		this.mapMarketInfo = mapMarketInfo;
		this.mapOnlines = mapOnlines;
		this.cpuUse = cpuUse;
		this.diskUse = diskUse;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.pushType(_jce_double_precision_);
		if (this.mapMarketInfo != null) {
			os.write(mapMarketInfo, 0);
		}
		if (this.mapOnlines != null) {
			os.write(mapOnlines, 1);
		}
		// The floats go out even when zero, so tags 2 and 3 are present on every write.
		os.write(cpuUse, 2);
		os.write(diskUse, 3);
		os.popType();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.pushType();
		this.mapMarketInfo = ((Map) is.read((Object) cache_mapMarketInfo, 0, false));
		this.mapOnlines = ((Map) is.read((Object) cache_mapOnlines, 1, false));
		this.cpuUse = is.read(this.cpuUse, 2, false);
		this.diskUse = is.read(this.diskUse, 3, false);
		_jce_double_precision_ = is.popType();
	}

	@Override
	public void display(StringBuilder sb, int l) {
	}
}
