/*
 * Returns an array of data structs at tag 1 only. writeTo skips the tag when the array is null,
 * and readFrom decodes it optionally, with the one-element static array as the element template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HQXInfoRsp extends JceStruct {
	static SQXData[] cache_vInfo = new SQXData[1];

	static {
		SQXData elem = new SQXData();
		cache_vInfo[0] = elem;
	}

	public SQXData[] vInfo = null;

	public HQXInfoRsp() {
	}

	public HQXInfoRsp(SQXData[] vInfo) {
		this.vInfo = vInfo;
	}

	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != this.vInfo) {
			_os.writeArray(this.vInfo, 1);
		}
		_os.popType();
	}

	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.vInfo = _is.readArray(cache_vInfo, 1, false);
		_jce_double_precision_ = _is.popType();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
