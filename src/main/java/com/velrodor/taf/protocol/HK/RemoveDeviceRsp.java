/*
 * Holds the reply to a device removal: an error number under tag 0 and error text under tag 1.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RemoveDeviceRsp extends JceStruct {

	public int errorNo;

	public String errorInfo;

	public RemoveDeviceRsp() {
		this.errorNo = 0;
		this.errorInfo = "";
	}

	public RemoveDeviceRsp(int errorNo, String errorInfo) {
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		// errorNo is a primitive and is always written. errorInfo is skipped when it is null.
		_os.writeInt(this.errorNo, 0);

		if (null != this.errorInfo) {
			_os.writeString(this.errorInfo, 1);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.errorNo = _is.readInt(this.errorNo, 0, false);
		this.errorInfo = _is.readString(1, false);
		// Stores whatever popType returns in the inherited field that writeTo later hands to
		// pushType, so a decoded reply re-encodes with that same value.
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
