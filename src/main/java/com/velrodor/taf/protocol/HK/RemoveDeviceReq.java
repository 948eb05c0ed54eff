/*
 * Names an account and a device for a device-removal request. account is written under tag 0 and
 * deviceId under tag 1, and both are read back from the same tags.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RemoveDeviceReq extends JceStruct {

	public String account;

	public String deviceId;

	public RemoveDeviceReq() {
		this.account = "";
		this.deviceId = "";

	}

	public RemoveDeviceReq(String account, String deviceId) {
		this.account = account;
		this.deviceId = deviceId;

	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		// Each string is written only when it is non-null. The default constructor sets both to
		// empty strings, so a null can only come from the second constructor, a direct assignment
		// or readFrom.
		if (null != this.account) {
			_os.writeString(this.account, 0);
		}

		if (null != this.deviceId) {
			_os.writeString(this.deviceId, 1);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.account = _is.readString(0, false);

		this.deviceId = _is.readString(1, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
