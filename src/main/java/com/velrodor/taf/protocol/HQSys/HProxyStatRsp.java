/*
 * Holds a single integer result at tag 0, always written by writeTo and read optionally by
 * readFrom, which keeps the current iRet when the tag is missing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HProxyStatRsp extends JceStruct {
	public int iRet = 0;

	public HProxyStatRsp() {
	}

	public HProxyStatRsp(int iRet) {
		this.iRet = iRet;
	}

	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeInt(this.iRet, 0);
		_os.popType();
	}

	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.iRet = _is.readInt(this.iRet, 0, false);
		_jce_double_precision_ = _is.popType();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
