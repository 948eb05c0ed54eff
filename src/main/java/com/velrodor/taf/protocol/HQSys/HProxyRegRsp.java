/*
 * Carries one long serial number, encoded at tag 1 and read back from tag 1; this struct does not
 * use tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HProxyRegRsp extends JceStruct {
	public long lSerialNo = 0L;

	public HProxyRegRsp() {
	}

	public HProxyRegRsp(long lSerialNo) {
		this.lSerialNo = lSerialNo;
	}

	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeLong(this.lSerialNo, 1);
		_os.popType();
	}

	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// A reply lacking tag 1 leaves lSerialNo at its current value, which is 0 on a fresh
		// instance.
		this.lSerialNo = _is.readLong(this.lSerialNo, 1, false);
		_jce_double_precision_ = _is.popType();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
