/*
 * Holds a token-refresh result: an error number, error text, a token and a long validity value.
 * These are written under tags 0 to 3 in field order and read back from the same tags.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RefreshTokenRsp extends JceStruct {

	public int errorNo;

	public String errorInfo;

	public String token;

	public long validTime;

	public RefreshTokenRsp() {
		this.errorNo = 0;
		this.errorInfo = "";
		this.token = "";
		this.validTime = 0;
	}

	public RefreshTokenRsp(int errorNo, String errorInfo, String token, long validTime) {
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
		this.token = token;
		this.validTime = validTime;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);

		_os.writeInt(this.errorNo, 0);

		// A null string is skipped, so its tag is absent from the output. The int and the long are
		// always written.
		if (null != this.errorInfo) {
			_os.writeString(this.errorInfo, 1);
		}

		if (null != this.token) {
			_os.writeString(this.token, 2);
		}

		_os.writeLong(this.validTime, 3);
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// Each numeric read passes the field's current value as its first argument; after the
		// default constructor that value is 0.
		this.errorNo = _is.readInt(this.errorNo, 0, false);
		this.errorInfo = _is.readString(1, false);

		this.token = _is.readString(2, false);
		this.validTime = _is.readLong(this.validTime, 3, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
