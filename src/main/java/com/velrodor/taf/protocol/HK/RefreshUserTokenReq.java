/*
 * Holds a user id for the user-token refresh request, written as a string under tag 0 only when it
 * is non-null.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RefreshUserTokenReq extends JceStruct {

	public String userid;

	public RefreshUserTokenReq() {
		this.userid = "";
	}

	public RefreshUserTokenReq(String userid) {
		this.userid = userid;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		// When userid is null, nothing is written between pushType and popType, so the output
		// carries no field.
		if (null != this.userid) {
			_os.writeString(this.userid, 0);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// Reads tag 0 with false as the last argument, unlike RefreshTokenReq, which passes true.
		this.userid = _is.readString(0, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
