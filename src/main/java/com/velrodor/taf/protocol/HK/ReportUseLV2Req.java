/*
 * Holds a user id and an int level2Type for a report request. They are encoded under tags 0 and 1
 * and decoded from the same tags.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReportUseLV2Req extends JceStruct {

	static int cache_level2Type;

	public String userid;

	public int level2Type;

	public ReportUseLV2Req() {
		this.userid = "";
		this.level2Type = 0;

	}

	public ReportUseLV2Req(String userid, int level2Type) {
		this.userid = userid;
		this.level2Type = level2Type;

	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		// Both fields are written unconditionally. There is no null check on userid here.
		_os.writeString(this.userid, 0);

		_os.writeInt(this.level2Type, 1);
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// Unlike the response classes, both reads pass true as the last argument.
		this.userid = _is.readString(0, true);

		this.level2Type = _is.readInt(this.level2Type, 1, true);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
