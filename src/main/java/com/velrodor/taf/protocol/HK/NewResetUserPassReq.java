/*
 * Carries a password-reset request as three strings, token, user id and new password, at tags 0 to
 * 2. writeTo and readFrom walk the fields in the same order, and the pushType/popType pair around
 * each pass keeps _jce_double_precision_ in step with the stream.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewResetUserPassReq extends JceStruct {

	public String token = "";

	public String userid = "";

	public String newPassword = "";

	public NewResetUserPassReq() {
	}

	public NewResetUserPassReq(String token, String userid, String newPassword) {
		this.token = token;
		this.userid = userid;
		this.newPassword = newPassword;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		// Each string is written only when non-null, so a null field produces no tag at all
		// instead of an empty string.
		if (null != this.token) {
			_os.writeString(this.token, 0);
		}
		if (null != this.userid) {
			_os.writeString(this.userid, 1);
		}
		if (null != this.newPassword) {
			_os.writeString(this.newPassword, 2);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.token = _is.readString(0, false);
		this.userid = _is.readString(1, false);
		this.newPassword = _is.readString(2, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
