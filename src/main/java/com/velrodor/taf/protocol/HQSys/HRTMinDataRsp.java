/*
 * Carries an array of per-minute structs (tag 1), a double (tag 2) and an int date (tag 3).
 * writeTo omits the array when it is null, and readFrom decodes it using the static one-element
 * array as the template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRTMinDataRsp extends JceStruct {
	static HRTMinData[] cache_vRTMinData = new HRTMinData[1];

	static {
		HRTMinData elem = new HRTMinData();
		cache_vRTMinData[0] = elem;
	}

	public HRTMinData[] vRTMinData = null;

	public double dClose = 0.0D;

	public int iDate = 0;

	public HRTMinDataRsp() {
	}

	public HRTMinDataRsp(HRTMinData[] vRTMinData, double dClose, int iDate) {
		this.vRTMinData = vRTMinData;
		this.dClose = dClose;
		this.iDate = iDate;
	}

	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != this.vRTMinData) {
			_os.writeArray(this.vRTMinData, 1);
		}
		_os.writeDouble(this.dClose, 2);
		_os.writeInt(this.iDate, 3);
		_os.popType();
	}

	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// All three tags are optional, so an absent tag 2 or 3 leaves dClose or iDate at their
		// current values, for example 0.0 and 0 on a fresh instance.
		this.vRTMinData = _is.readArray(cache_vRTMinData, 1, false);
		this.dClose = _is.readDouble(this.dClose, 2, false);
		this.iDate = _is.readInt(this.iDate, 3, false);
		_jce_double_precision_ = _is.popType();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
