/*
 * Holds a login request with an int type at tag 0 and id, password and AES key strings at tags 1
 * to 3. writeTo always writes the type and skips null strings, and readFrom restores all four as
 * optional tags.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewUserLoginReq extends JceStruct {

	static int cache_type;

	public int type = 0;

	public String id = "";

	public String password = "";

	public String aesKey = "";

	public NewUserLoginReq() {
	}

	public NewUserLoginReq(int type, String id, String password, String aesKey) {
		this.type = type;
		this.id = id;
		this.password = password;
		this.aesKey = aesKey;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeInt(this.type, 0);
		if (null != this.id) {
			_os.writeString(this.id, 1);
		}
		if (null != this.password) {
			_os.writeString(this.password, 2);
		}
		if (null != this.aesKey) {
			_os.writeString(this.aesKey, 3);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// The type keeps its current value, which is 0 on a new object, when tag 0 is missing from
		// the stream.
		this.type = _is.readInt(this.type, 0, false);
		this.id = _is.readString(1, false);
		this.password = _is.readString(2, false);
		this.aesKey = _is.readString(3, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
