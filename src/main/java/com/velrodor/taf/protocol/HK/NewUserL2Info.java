/*
 * Holds a record of an int day count, start and end date strings and an enable flag at tags 0 to
 * 3, serialized by writeTo and read back by readFrom in the same order.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewUserL2Info extends JceStruct {

	/**
	 * Encoded as a plain int at tag 0; the code applies no range check, so negative values pass
	 * through unchanged.
	 */
	public int dayLeft = 0;

	/**
	 * The dates are opaque strings here, and nothing in this class parses or orders them.
	 */
	public String startDate = "";

	public String endDate = "";

	public boolean enableFlag = false;

	public NewUserL2Info() {
	}

	public NewUserL2Info(int dayLeft, String startDate, String endDate, boolean enableFlag) {
		this.dayLeft = dayLeft;
		this.startDate = startDate;
		this.endDate = endDate;
		this.enableFlag = enableFlag;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeInt(this.dayLeft, 0);
		if (null != this.startDate) {
			_os.writeString(this.startDate, 1);
		}
		if (null != this.endDate) {
			_os.writeString(this.endDate, 2);
		}
		_os.writeBoolean(this.enableFlag, 3);
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.dayLeft = _is.readInt(this.dayLeft, 0, false);
		this.startDate = _is.readString(1, false);
		this.endDate = _is.readString(2, false);
		this.enableFlag = _is.readBoolean(this.enableFlag, 3, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
