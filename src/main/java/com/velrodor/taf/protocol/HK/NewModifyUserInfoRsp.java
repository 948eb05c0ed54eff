/*
 * Holds the reply to a user-info change as an error code and a message; writeTo emits them as tags
 * 0 and 1, and readFrom reads the same tags back, so the tag numbers in the two methods must stay
 * matched.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewModifyUserInfoRsp extends JceStruct {

	public int errorNo = 0;

	public String errorInfo = "";

	public NewModifyUserInfoRsp() {
	}

	public NewModifyUserInfoRsp(int errorNo, String errorInfo) {
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeInt(this.errorNo, 0);
		// A null message is left out of the stream rather than written, so a reader finds tag 1
		// absent.
		if (null != this.errorInfo) {
			_os.writeString(this.errorInfo, 1);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.errorNo = _is.readInt(this.errorNo, 0, false);
		this.errorInfo = _is.readString(1, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
