/*
 * Holds one order entry of an order number, a volume and an int status, written under tags 0 to 2
 * and read back under the same tags between a push and a pop of the type state.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPriceAmount extends JceStruct {
	static int cache_eStatus;

	public long lOrderNo = 0;

	public long lVolume = 0;

	/**
	 * Kept as an int and sent with writeInt under tag 2; readFrom accepts whatever int arrives,
	 * with no range check.
	 */
	public int eStatus = 0;

	public HPriceAmount() {
	}

	public HPriceAmount(long lOrderNo, long lVolume, int eStatus) {
		this.lOrderNo = lOrderNo;
		this.lVolume = lVolume;
		this.eStatus = eStatus;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeLong(lOrderNo, 0);
		_os.writeLong(lVolume, 1);
		_os.writeInt(eStatus, 2);
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.lOrderNo = _is.readLong(lOrderNo, 0, false);
		this.lVolume = _is.readLong(lVolume, 1, false);
		this.eStatus = _is.readInt(eStatus, 2, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
