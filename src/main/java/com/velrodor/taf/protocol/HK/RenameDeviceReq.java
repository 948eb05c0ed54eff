/*
 * Carries an account, a device id and a new device name as strings under tags 0, 1 and 2, in
 * declaration order, for both writing and reading.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RenameDeviceReq extends JceStruct {

	public String account;

	public String deviceId;

	public String deviceName;

	public RenameDeviceReq() {
		this.account = "";
		this.deviceId = "";
		this.deviceName = "";
	}

	public RenameDeviceReq(String account, String deviceId, String deviceName) {
		this.account = account;
		this.deviceId = deviceId;
		this.deviceName = deviceName;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != this.account) {
			_os.writeString(this.account, 0);
		}

		if (null != this.deviceId) {
			_os.writeString(this.deviceId, 1);
		}
		// deviceName takes tag 2, after deviceId's tag 1. A null name is omitted while the other
		// two strings can still be written.
		if (null != this.deviceName) {
			_os.writeString(this.deviceName, 2);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// All three reads pass false as the last argument, the same flag the response classes use.
		this.account = _is.readString(0, false);

		this.deviceId = _is.readString(1, false);

		this.deviceName = _is.readString(2, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
