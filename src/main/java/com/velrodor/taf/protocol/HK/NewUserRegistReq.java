/*
 * Holds a registration request: an int type at tag 0, followed by id, phone, SMS code, password,
 * nickname and avatar strings at tags 1 to 6. writeTo writes them in tag order and omits null
 * strings, and readFrom restores the same tags, so a new field must take the next unused tag in
 * both methods.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewUserRegistReq extends JceStruct {

	static int cache_type;

	public int type = 0;

	public String id = "";

	public String phone = "";

	public String smsCode = "";

	public String password = "";

	public String nickname = "";

	public String avatar = "";

	public NewUserRegistReq() {
	}

	public NewUserRegistReq(int type, String id, String phone, String smsCode, String password, String nickname,
			String avatar) {
		this.type = type;
		this.id = id;
		this.phone = phone;
		this.smsCode = smsCode;
		this.password = password;
		this.nickname = nickname;
		this.avatar = avatar;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		// Written on every call, so tag 0 is present in any stream this class produces.
		_os.writeInt(this.type, 0);
		if (null != this.id) {
			_os.writeString(this.id, 1);
		}
		if (null != this.phone) {
			_os.writeString(this.phone, 2);
		}
		if (null != this.smsCode) {
			_os.writeString(this.smsCode, 3);
		}
		if (null != this.password) {
			_os.writeString(this.password, 4);
		}
		if (null != this.nickname) {
			_os.writeString(this.nickname, 5);
		}
		if (null != this.avatar) {
			_os.writeString(this.avatar, 6);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Each read marks its tag as optional, so a stream missing any of the seven fields still
		// decodes.
		_is.pushType();
		this.type = _is.readInt(this.type, 0, false);
		this.id = _is.readString(1, false);
		this.phone = _is.readString(2, false);
		this.smsCode = _is.readString(3, false);
		this.password = _is.readString(4, false);
		this.nickname = _is.readString(5, false);
		this.avatar = _is.readString(6, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
