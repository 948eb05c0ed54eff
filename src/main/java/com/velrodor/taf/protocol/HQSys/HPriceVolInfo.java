/*
 * Carries one price and volume pair as a tagged struct, with the price at tag 0 and the volume at
 * tag 1, written and read in that order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPriceVolInfo extends JceStruct {
	public double dPrice = 0.0D;
	public long lVol = 0L;

	public HPriceVolInfo() {
	}

	public HPriceVolInfo(double dPrice, long lVol) {
		this.dPrice = dPrice;
		this.lVol = lVol;
	}

	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeDouble(this.dPrice, 0);
		_os.writeLong(this.lVol, 1);
		_os.popType();
	}

	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.dPrice = _is.readDouble(this.dPrice, 0, false);
		this.lVol = _is.readLong(this.lVol, 1, false);
		// The value popType returns replaces the inherited precision field that writeTo later
		// pushes, so decoding a struct can change how it is re-encoded.
		_jce_double_precision_ = _is.popType();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
