/*
 * Holds the reply to a device rename, with the same layout as the removal reply: errorNo at tag 0
 * and errorInfo at tag 1.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RenameDeviceRsp extends JceStruct {

	public int errorNo;

	public String errorInfo;

	public RenameDeviceRsp() {
		this.errorNo = 0;
		this.errorInfo = "";
	}

	public RenameDeviceRsp(int errorNo, String errorInfo) {
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		// If the constructor was given a null errorInfo, only tag 0 is written.
		_os.writeInt(this.errorNo, 0);
		if (null != this.errorInfo) {
			_os.writeString(this.errorInfo, 1);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// The current errorNo, 0 after the default constructor, is handed to readInt as its first
		// argument.
		this.errorNo = _is.readInt(this.errorNo, 0, false);

		this.errorInfo = _is.readString(1, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
