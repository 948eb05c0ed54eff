/*
 * Holds a profile record: account, user id, nickname, avatar and phone as strings at tags 0 to 4,
 * plus a boolean at tag 5. writeTo writes them in tag order, and readFrom reads them back as
 * optional fields, with the boolean keeping its current value when tag 5 is absent.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewUserInfo extends JceStruct {

	public String account = "";

	public String userid = "";

	public String nickname = "";

	public String avatar = "";

	public String phone = "";

	/**
	 * False on a new object; readFrom passes this value as the fallback for tag 5.
	 */
	public boolean hasModifyPass = false;

	public NewUserInfo() {
	}

	public NewUserInfo(String account, String userid, String nickname, String avatar, String phone,
			boolean hasModifyPass) {
		this.account = account;
		this.userid = userid;
		this.nickname = nickname;
		this.avatar = avatar;
		this.phone = phone;
		this.hasModifyPass = hasModifyPass;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != this.account) {
			_os.writeString(this.account, 0);
		}
		if (null != this.userid) {
			_os.writeString(this.userid, 1);
		}
		if (null != this.nickname) {
			_os.writeString(this.nickname, 2);
		}
		if (null != this.avatar) {
			_os.writeString(this.avatar, 3);
		}
		if (null != this.phone) {
			_os.writeString(this.phone, 4);
		}
		// Unlike the strings, the boolean has no null case and is written on every call.
		_os.writeBoolean(this.hasModifyPass, 5);
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.account = _is.readString(0, false);
		this.userid = _is.readString(1, false);
		this.nickname = _is.readString(2, false);
		this.avatar = _is.readString(3, false);
		this.phone = _is.readString(4, false);
		this.hasModifyPass = _is.readBoolean(this.hasModifyPass, 5, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
