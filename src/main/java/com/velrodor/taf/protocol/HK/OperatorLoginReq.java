/*
 * Holds an operator login request with an operator number at tag 0 and a password at tag 1;
 * readFrom requires tag 0 but treats the password as optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OperatorLoginReq extends JceStruct {

	public String operator_no = "";

	public String op_password = "";

	public OperatorLoginReq() {
	}

	public OperatorLoginReq(String operator_no, String op_password) {
		this.operator_no = operator_no;
		this.op_password = op_password;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		// Written on every call, matching readFrom's required read of tag 0.
		_os.writeString(this.operator_no, 0);
		if (null != this.op_password) {
			_os.writeString(this.op_password, 1);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// The true flag makes tag 0 mandatory when decoding, unlike every other field in these
		// classes.
		this.operator_no = _is.readString(0, true);
		this.op_password = _is.readString(1, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
