/*
 * Holds a phone-check reply of error code, message, token and user id at tags 0 to 3, encoded by
 * writeTo and decoded by readFrom in that order.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewValidatePhoneRsp extends JceStruct {

	public int errorNo = 0;

	public String errorInfo = "";

	public String token = "";

	public String userid = "";

	public NewValidatePhoneRsp() {
	}

	public NewValidatePhoneRsp(int errorNo, String errorInfo, String token, String userid) {
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
		this.token = token;
		this.userid = userid;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeInt(this.errorNo, 0);
		if (null != this.errorInfo) {
			_os.writeString(this.errorInfo, 1);
		}
		// Token and user id are each emitted only when non-null, so a reply can carry an error
		// code with neither of them present.
		if (null != this.token) {
			_os.writeString(this.token, 2);
		}
		if (null != this.userid) {
			_os.writeString(this.userid, 3);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Pairs with popType to bracket this struct's fields, and the popped value is stored in
		// _jce_double_precision_.
		_is.pushType();
		this.errorNo = _is.readInt(this.errorNo, 0, false);
		this.errorInfo = _is.readString(1, false);
		this.token = _is.readString(2, false);
		this.userid = _is.readString(3, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
