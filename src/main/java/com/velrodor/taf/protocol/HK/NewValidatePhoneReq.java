/*
 * Holds a phone-check request with phone and SMS code strings at tags 0 and 1, a modify flag at
 * tag 2 and a password at tag 3; writeTo and readFrom use the same tag order.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewValidatePhoneReq extends JceStruct {

	public String phone = "";

	public String smsCode = "";

	public boolean isModify = false;

	public String password = "";

	public NewValidatePhoneReq() {
	}

	public NewValidatePhoneReq(String phone, String smsCode, boolean isModify, String password) {
		this.phone = phone;
		this.smsCode = smsCode;
		this.isModify = isModify;
		this.password = password;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != this.phone) {
			_os.writeString(this.phone, 0);
		}
		if (null != this.smsCode) {
			_os.writeString(this.smsCode, 1);
		}
		// The boolean is written unconditionally between the optional strings, so tag 2 is always
		// present even when phone or password is null.
		_os.writeBoolean(this.isModify, 2);
		if (null != this.password) {
			_os.writeString(this.password, 3);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.phone = _is.readString(0, false);
		this.smsCode = _is.readString(1, false);
		this.isModify = _is.readBoolean(this.isModify, 2, false);
		this.password = _is.readString(3, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
