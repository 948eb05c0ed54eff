/*
 * Holds an order level with one price and one volume, written under tags 1 to 3 and read back
 * under the same tags between a push and a pop of the type state.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPankouRadio extends JceStruct {
	public int iOrderLevel = 0;

	public double dPrice = 0.0;

	public double dVolume = 0.0;

	public HPankouRadio() {
	}

	public HPankouRadio(int iOrderLevel, double dPrice, double dVolume) {
		this.iOrderLevel = iOrderLevel;
		this.dPrice = dPrice;
		this.dVolume = dVolume;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeInt(iOrderLevel, 1);
		_os.writeDouble(dPrice, 2);
		_os.writeDouble(dVolume, 3);
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// An int for the level and doubles for price and volume must match the types both peers
		// use for tags 1 to 3. Each read passes the current field value with false as the required
		// flag.
		this.iOrderLevel = _is.readInt(iOrderLevel, 1, false);
		this.dPrice = _is.readDouble(dPrice, 2, false);
		this.dVolume = _is.readDouble(dVolume, 3, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
