/*
 * Holds a user id for a token-refresh request. It encodes the id as one string under tag 0 and
 * reads it back from the same tag.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RefreshTokenReq extends JceStruct {

	public String userid;

	public RefreshTokenReq() {
		this.userid = "";
	}

	public RefreshTokenReq(String userid) {
		this.userid = userid;
	}
		
	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);

		// Written without the null check that the other classes here apply to their strings.
		_os.writeString(this.userid, 0);
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// Passes true as the last argument, where the response classes pass false.
		this.userid = _is.readString(0, true);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		
	}

}
