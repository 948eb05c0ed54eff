/*
 * Holds an operator login reply with an error code at tag 0 and a message at tag 1. Its field
 * names use underscores, but it is encoded the same way as the other reply classes.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OperatorLoginRsp extends JceStruct {

	public int error_no = 0;

	public String error_info = "";

	public OperatorLoginRsp() {
	}

	public OperatorLoginRsp(int error_no, String error_info) {
		this.error_no = error_no;
		this.error_info = error_info;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeInt(this.error_no, 0);
		// A null error_info is skipped, leaving tag 1 absent from the stream.
		if (null != this.error_info) {
			_os.writeString(this.error_info, 1);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.error_no = _is.readInt(this.error_no, 0, false);
		this.error_info = _is.readString(1, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
