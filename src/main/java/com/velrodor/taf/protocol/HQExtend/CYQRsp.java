/*
 * Serializes an optional array of CYQDataByDate entries under tag 0, skipping it on write when
 * null.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CYQRsp extends JceStruct {
	/**
	 * 按日期的筹码数据
	 */
	public CYQDataByDate[] vData = null;
	
	public CYQRsp() {
	}
	
	public CYQRsp(CYQDataByDate[] vData) {
		this.vData = vData;
	}
	
	/**
	 * A one-element array holding a default CYQDataByDate, passed to readArray as the template for
	 * tag 0.
	 */
	static CYQDataByDate[] cache_vData;
    
	static {
        cache_vData = new CYQDataByDate[1];
        cache_vData[0] = new CYQDataByDate();
    }
	
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != vData) {
			_os.writeArray(vData, 0);
		}
		_os.popType();
	}
	
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		vData = _is.readArray(cache_vData, 0, false);
		_jce_double_precision_ = _is.popType();
	}
	
	public void display(StringBuilder _os, int _level) {
	}
}
