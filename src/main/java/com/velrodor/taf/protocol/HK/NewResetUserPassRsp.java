/*
 * Holds the reply to a password reset: an error code at tag 0, a message at tag 1 and a user id at
 * tag 2, written by writeTo and restored by readFrom in that same tag order.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewResetUserPassRsp extends JceStruct {

	public int errorNo = 0;

	public String errorInfo = "";

	public String userid = "";

	public NewResetUserPassRsp() {
	}

	public NewResetUserPassRsp(int errorNo, String errorInfo, String userid) {
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
		this.userid = userid;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeInt(this.errorNo, 0);
		if (null != this.errorInfo) {
			_os.writeString(this.errorInfo, 1);
		}
		if (null != this.userid) {
			_os.writeString(this.userid, 2);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// The current errorNo is passed as the fallback, so a stream without tag 0 leaves the
		// field at its present value, which is 0 on a fresh object.
		this.errorNo = _is.readInt(this.errorNo, 0, false);
		this.errorInfo = _is.readString(1, false);
		this.userid = _is.readString(2, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
