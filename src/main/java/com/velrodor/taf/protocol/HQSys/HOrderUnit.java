/*
 * Holds one order snapshot: two price/count pairs, a current price, a volume, and buy and sell
 * amounts, serialized to and from a tagged stream. Tags run from 1 to 8 with no tag 0, and writeTo
 * and readFrom visit them in the same order between a push and a pop of the type state.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderUnit extends JceStruct {
	public double dPadOrderPrice = 0.0;

	public int iPadOrderNum = 0;

	public double dPressOrderPrice = 0.0;

	public int iPressOrderNum = 0;

	public double dNowPrice = 0.0;

	public int iVolume = 0;

	public double dBuyAmt = 0.0;

	public double dSellAmt = 0.0;

	public HOrderUnit() {
	}

	public HOrderUnit(double dPadOrderPrice, int iPadOrderNum, double dPressOrderPrice, int iPressOrderNum, double dNowPrice, int iVolume, double dBuyAmt, double dSellAmt) {
		this.dPadOrderPrice = dPadOrderPrice;
		this.iPadOrderNum = iPadOrderNum;
		this.dPressOrderPrice = dPressOrderPrice;
		this.iPressOrderNum = iPressOrderNum;
		this.dNowPrice = dNowPrice;
		this.iVolume = iVolume;
		this.dBuyAmt = dBuyAmt;
		this.dSellAmt = dSellAmt;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		// Numbering starts at 1 here, so nothing is written under tag 0, and a new field must take
		// tag 9 or above to stay apart from the existing ones.
		_os.writeDouble(dPadOrderPrice, 1);
		_os.writeInt(iPadOrderNum, 2);
		_os.writeDouble(dPressOrderPrice, 3);
		_os.writeInt(iPressOrderNum, 4);
		_os.writeDouble(dNowPrice, 5);
		_os.writeInt(iVolume, 6);
		_os.writeDouble(dBuyAmt, 7);
		_os.writeDouble(dSellAmt, 8);
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.dPadOrderPrice = _is.readDouble(dPadOrderPrice, 1, false);
		this.iPadOrderNum = _is.readInt(iPadOrderNum, 2, false);
		this.dPressOrderPrice = _is.readDouble(dPressOrderPrice, 3, false);
		this.iPressOrderNum = _is.readInt(iPressOrderNum, 4, false);
		this.dNowPrice = _is.readDouble(dNowPrice, 5, false);
		this.iVolume = _is.readInt(iVolume, 6, false);
		this.dBuyAmt = _is.readDouble(dBuyAmt, 7, false);
		this.dSellAmt = _is.readDouble(dSellAmt, 8, false);
		// Because the pop result is stored here, a decoded object carries the stream's precision
		// setting into its next writeTo.
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
