/*
 * Holds a reply carrying an error code, a message, a nested UserLoginRsp and a token at tags 0 to
 * 3. writeTo nests the login reply through writeStruct, and readFrom decodes it using the shared
 * cache_loginRsp prototype.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewUserBindOldAccRsp extends JceStruct {

	public int errorNo = 0;

	public String errorInfo = "";

	public UserLoginRsp loginRsp = null;

	public String token = "";

	public NewUserBindOldAccRsp() {
	}

	public NewUserBindOldAccRsp(int errorNo, String errorInfo, UserLoginRsp loginRsp, String token) {
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
		this.loginRsp = loginRsp;
		this.token = token;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeInt(this.errorNo, 0);
		if (null != this.errorInfo) {
			_os.writeString(this.errorInfo, 1);
		}
		// A null loginRsp leaves tag 2 out entirely, so readers must accept a reply without the
		// nested login data.
		if (null != this.loginRsp) {
			_os.writeStruct(this.loginRsp, 2);
		}
		if (null != this.token) {
			_os.writeString(this.token, 3);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.errorNo = _is.readInt(this.errorNo, 0, false);
		this.errorInfo = _is.readString(1, false);
		// The static cache_loginRsp tells readStruct which struct type to decode into, and its
		// result is cast to UserLoginRsp.
		this.loginRsp = (UserLoginRsp) _is.readStruct(NewUserBindOldAccRsp.cache_loginRsp, 2, false);
		this.token = _is.readString(3, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	/**
	 * Class-wide prototype for tag 2, created once when the class loads and passed to readStruct
	 * on every readFrom call.
	 */
	static UserLoginRsp cache_loginRsp = new UserLoginRsp();
}
