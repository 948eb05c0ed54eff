/*
 * Serializes a request of five strings, user id, account, password, AES key and login IP, at tags
 * 0 to 4. writeTo emits only the non-null fields, and readFrom reads all five tags as optional, so
 * the tag numbers in both methods must stay paired for a round trip to work.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewUserBindOldAccReq extends JceStruct {

	public String userid = "";

	public String account = "";

	public String password = "";

	public String aesKey = "";

	public String loginIp = "";

	public NewUserBindOldAccReq() {
	}

	public NewUserBindOldAccReq(String userid, String account, String password, String aesKey, String loginIp) {
		this.userid = userid;
		this.account = account;
		this.password = password;
		this.aesKey = aesKey;
		this.loginIp = loginIp;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != this.userid) {
			_os.writeString(this.userid, 0);
		}
		if (null != this.account) {
			_os.writeString(this.account, 1);
		}
		if (null != this.password) {
			_os.writeString(this.password, 2);
		}
		if (null != this.aesKey) {
			_os.writeString(this.aesKey, 3);
		}
		if (null != this.loginIp) {
			_os.writeString(this.loginIp, 4);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// pushType before the reads and popType after them bracket this struct's fields, and the
		// popped value is stored back into _jce_double_precision_ for the next writeTo.
		_is.pushType();
		this.userid = _is.readString(0, false);
		this.account = _is.readString(1, false);
		this.password = _is.readString(2, false);
		this.aesKey = _is.readString(3, false);
		this.loginIp = _is.readString(4, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
