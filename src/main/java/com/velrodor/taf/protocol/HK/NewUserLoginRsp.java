/*
 * Holds a login reply of eight fields at tags 0 to 7: error code and message, user id, token, a
 * long token validity value, account name, account type and a bind indicator. writeTo emits the
 * primitives unconditionally and the strings only when non-null, and readFrom reads each tag as
 * optional, keeping the current primitive values when a tag is absent.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewUserLoginRsp extends JceStruct {

	public int errorNo = 0;

	public String errorInfo = "";

	public String userid = "";

	public String token = "";

	/**
	 * Serialized with writeLong and readLong, so a value beyond int range survives the round trip;
	 * this class does not define its unit.
	 */
	public long tokenValidTime = 0L;

	public String account = "";

	public int accountType = 0;

	/**
	 * Kept as an int rather than a boolean on the wire, and this class gives no meaning to
	 * particular values.
	 */
	public int hasBind = 0;

	public NewUserLoginRsp() {
	}

	public NewUserLoginRsp(int errorNo, String errorInfo, String userid, String token, long tokenValidTime,
			String account, int accountType, int hasBind) {
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
		this.userid = userid;
		this.token = token;
		this.tokenValidTime = tokenValidTime;
		this.account = account;
		this.accountType = accountType;
		this.hasBind = hasBind;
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
		if (null != this.token) {
			_os.writeString(this.token, 3);
		}
		_os.writeLong(this.tokenValidTime, 4);
		if (null != this.account) {
			_os.writeString(this.account, 5);
		}
		_os.writeInt(this.accountType, 6);
		_os.writeInt(this.hasBind, 7);
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.errorNo = _is.readInt(this.errorNo, 0, false);
		this.errorInfo = _is.readString(1, false);
		this.userid = _is.readString(2, false);
		this.token = _is.readString(3, false);
		this.tokenValidTime = _is.readLong(this.tokenValidTime, 4, false);
		this.account = _is.readString(5, false);
		this.accountType = _is.readInt(this.accountType, 6, false);
		this.hasBind = _is.readInt(this.hasBind, 7, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
