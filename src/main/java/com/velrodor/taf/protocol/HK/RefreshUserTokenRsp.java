/*
 * Holds the reply to a user-token refresh: the error number under tag 0, error text under tag 1
 * and the token under tag 2. It has the same layout as RefreshTokenRsp without the validity field.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RefreshUserTokenRsp extends JceStruct {

	public int errorNo;

	public String errorInfo;

	public String token;

	public RefreshUserTokenRsp() {
		this.errorNo = 0;
		this.errorInfo = "";
		this.token = "";
	}

	public RefreshUserTokenRsp(int errorNo, String errorInfo, String token) {
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
		this.token = token;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);

		// errorNo is always written, and each string is omitted when it is null.
		_os.writeInt(this.errorNo, 0);
		if (null != this.errorInfo) {
			_os.writeString(this.errorInfo, 1);
		}
		if (null != this.token) {
			_os.writeString(this.token, 2);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// The tag numbers here must match those in writeTo. Otherwise a field is read from the
		// wrong tag.
		this.errorNo = _is.readInt(this.errorNo, 0, false);
		this.errorInfo = _is.readString(1, false);

		this.token = _is.readString(2, false);
		_jce_double_precision_ = _is.popType();
	}

	/**
	 * Left empty, so a debug dump through display shows none of these fields.
	 */
	@Override
	public void display(StringBuilder _os, int _level) {

	}

}
