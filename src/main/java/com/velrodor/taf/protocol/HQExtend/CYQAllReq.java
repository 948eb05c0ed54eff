/*
 * Serializes a type code and an optional header struct under tags 0 and 1; a null header writes
 * nothing for tag 1.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 所有股票的全量筹码请求
 *
 */
public final class CYQAllReq extends JceStruct {
	/**
	 * 类型
	 */
	public int eType = 0;
	/**
	 * 请求头信息
	 */
	public com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader = null;
	
	public CYQAllReq() {
	}
	
	public CYQAllReq(int eType, com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader) {
		this.eType = eType;
		this.stHeader = stHeader;
	}
	
	public void writeTo(JceOutputStream _os) {
		// The current _jce_double_precision_ is pushed before the fields and popped after them,
		// and readFrom stores the popped value back into that field.
		_os.pushType(_jce_double_precision_);
		_os.writeInt(eType, 0);
		if (null != stHeader) {
			_os.writeStruct(stHeader, 1);
		}
		_os.popType();
	}
	
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		eType = _is.readInt(eType, 0, false);
		// cache_stHeader, a static HeaderInfo from the HQSys package, is the template passed to
		// readStruct, and the result is cast back to that type.
		stHeader = (com.velrodor.taf.protocol.HQSys.HeaderInfo) _is.readStruct(cache_stHeader, 1, false);
		_jce_double_precision_ = _is.popType();
	}
	
	public void display(StringBuilder _os, int _level) {
	}
	
	static int cache_eType;
    
	static com.velrodor.taf.protocol.HQSys.HeaderInfo cache_stHeader = new com.velrodor.taf.protocol.HQSys.HeaderInfo();
}
