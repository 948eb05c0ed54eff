/*
 * Response pairing a map from short keys to HTradePeriodTime records with a long time value. The
 * map goes under tag 1 only when it is non-null, while the time is always written under tag 2,
 * even when it is 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HPeriodRsp extends JceStruct {
	public Map<Short, HTradePeriodTime> vTime = null;

	public long lCurTime = 0;

	public HPeriodRsp() {
	}

	public HPeriodRsp(Map<Short, HTradePeriodTime> vTime, long lCurTime) {
		this.vTime = vTime;
		this.lCurTime = lCurTime;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != this.vTime) {
			_os.writeMap(this.vTime, 1);
		}
		_os.writeLong(lCurTime, 2);
		_os.popType();
	}

	/**
	 * The static block seeds the template with a single entry, key (short) 0 mapped to a new
	 * HTradePeriodTime, so that readObject receives a map with one key and one value present.
	 */
	static Map<Short, HTradePeriodTime> cache_vTime = new HashMap<Short, HTradePeriodTime>();
	static {
		Short key = (short) 0;
		HTradePeriodTime time = new HTradePeriodTime();
		cache_vTime.put(key, time);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// The result is cast to a raw Map before it is stored in the typed vTime field. Tag 1 is
		// read before tag 2, the same order writeTo uses.
		this.vTime = (Map) _is.readObject(cache_vTime, 1, false);
		this.lCurTime = _is.readLong(lCurTime, 2, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
