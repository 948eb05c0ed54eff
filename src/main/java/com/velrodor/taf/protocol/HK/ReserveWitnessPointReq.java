/*
 * Holds two int ids and two phone strings for a reservation request, interleaved by tag: tmpId at
 * 0, phone at 1, wpId at 2 and phoneWitness at 3.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReserveWitnessPointReq extends JceStruct {

	public int tmpId;

	public String phone;

	public int wpId;

	public String phoneWitness;

	public ReserveWitnessPointReq() {
		this.tmpId = 0;
		this.phone = "";
		this.wpId = 0;
		this.phoneWitness = "";

	}

	public ReserveWitnessPointReq(int tmpId, String phone, int wpId, String phoneWitness) {
		this.tmpId = tmpId;
		this.phone = phone;
		this.wpId = wpId;
		this.phoneWitness = phoneWitness;

	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeInt(this.tmpId, 0);

		if (null != this.phone) {
			_os.writeString(this.phone, 1);
		}

		// The ints at tags 0 and 2 are always written, while either string is dropped when it is
		// null. The tags present can therefore have gaps, for example 0, 2, 3 when phone is null.
		_os.writeInt(this.wpId, 2);

		if (null != this.phoneWitness) {
			_os.writeString(this.phoneWitness, 3);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// Reads go in ascending tag order, matching writeTo. Each passes false as the last
		// argument, and the int reads also pass the current field value first.
		this.tmpId = _is.readInt(this.tmpId, 0, false);

		this.phone = _is.readString(1, false);

		this.wpId = _is.readInt(this.wpId, 2, false);

		this.phoneWitness = _is.readString(3, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
