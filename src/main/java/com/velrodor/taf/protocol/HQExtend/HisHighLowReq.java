/*
 * Serializes two ints, a type and an anomaly type, under tags 1 and 2. No tag 0 is written or
 * read, and both reads are optional.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HisHighLowReq extends JceStruct {
	/**
	 * 类型
	 */
	public int iType = 0;
	/**
	 * 异动类型
	 */
	public int eAnomalyType = 0;
	
	public HisHighLowReq() {
	}
	
	public HisHighLowReq(int iType, int eAnomalyType) {
		this.iType = iType;
		this.eAnomalyType = eAnomalyType;
	}
	
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		// Tags start at 1 on both sides, so these numbers must match readFrom exactly.
		_os.writeInt(iType, 1);
		_os.writeInt(eAnomalyType, 2);
		_os.popType();
	}
	
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		iType = _is.readInt(iType, 1, false);
		eAnomalyType = _is.readInt(eAnomalyType, 2, false);
		_jce_double_precision_ = _is.popType();
	}
	
	public void display(StringBuilder _os, int _level) {
	}
	
	static int cache_eAnomalyType;
}
