/*
 * A reduced minute record with a short minute (tag 1) and two floats (tags 2 and 3). It uses
 * writeFloat and readFloat where HRTMinData uses doubles for its same-named fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRTMinDataSimp extends JceStruct {
	public short shtMinute = 0;
	public float fNow = 0.0F;
	public float fAverage = 0.0F;

	public HRTMinDataSimp() {
	}

	public HRTMinDataSimp(short shtMinute, float fNow, float fAverage) {
		this.shtMinute = shtMinute;
		this.fNow = fNow;
		this.fAverage = fAverage;
	}

	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeShort(this.shtMinute, 1);
		_os.writeFloat(this.fNow, 2);
		_os.writeFloat(this.fAverage, 3);
		_os.popType();
	}

	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// Reads are optional and default to the current values, so a message holding only tag 1 =
		// 570 gives shtMinute 570 with both floats left at 0.0.
		this.shtMinute = _is.readShort(this.shtMinute, 1, false);
		this.fNow = _is.readFloat(this.fNow, 2, false);
		this.fAverage = _is.readFloat(this.fAverage, 3, false);
		_jce_double_precision_ = _is.popType();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
