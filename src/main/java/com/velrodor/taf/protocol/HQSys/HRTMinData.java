/*
 * Holds one point of a per-minute series as eleven tagged fields, numbered 1 to 11 with tag 0
 * unused: a short minute value, a mix of doubles and longs, and a short flag. writeTo writes every
 * field unconditionally. readFrom reads them back in the same tag order, and each field is
 * optional, with its current value as the default.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRTMinData extends JceStruct {
	public short shtMinute = 0;
	/**
	 * Despite the f prefix, fNow, fAverage and fLead are doubles. They are encoded with
	 * writeDouble, unlike the float fields of HRTMinDataSimp.
	 */
	public double fNow = 0.0D;
	public double fAverage = 0.0D;

	public long uiNowVol = 0L;

	public long uiBuyv = 0L;
	public long uiSellv = 0L;

	public double dAmount = 0.0D;

	public long uiVolInStock = 0L;

	public double fLead = 0.0D;

	public short shtFlag = 0;

	public double dIOPV = 0.0D;

	public HRTMinData() {
	}

	public HRTMinData(short shtMinute, double fNow, double fAverage, long uiNowVol, long uiBuyv, long uiSellv, double dAmount, long uiVolInStock, double fLead, short shtFlag, double dIOPV) {
		this.shtMinute = shtMinute;
		this.fNow = fNow;
		this.fAverage = fAverage;
		this.uiNowVol = uiNowVol;
		this.uiBuyv = uiBuyv;
		this.uiSellv = uiSellv;
		this.dAmount = dAmount;
		this.uiVolInStock = uiVolInStock;
		this.fLead = fLead;
		this.shtFlag = shtFlag;
		this.dIOPV = dIOPV;
	}

	public void writeTo(JceOutputStream _os) {
		// Each primitive is written regardless of its value, so all eleven tags appear in the
		// output. readFrom must keep the same tag numbers for a round trip to line up.
		_os.pushType(_jce_double_precision_);
		_os.writeShort(this.shtMinute, 1);
		_os.writeDouble(this.fNow, 2);
		_os.writeDouble(this.fAverage, 3);
		_os.writeLong(this.uiNowVol, 4);
		_os.writeLong(this.uiBuyv, 5);
		_os.writeLong(this.uiSellv, 6);
		_os.writeDouble(this.dAmount, 7);
		_os.writeLong(this.uiVolInStock, 8);
		_os.writeDouble(this.fLead, 9);
		_os.writeShort(this.shtFlag, 10);
		_os.writeDouble(this.dIOPV, 11);
		_os.popType();
	}

	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.shtMinute = _is.readShort(this.shtMinute, 1, false);
		this.fNow = _is.readDouble(this.fNow, 2, false);
		this.fAverage = _is.readDouble(this.fAverage, 3, false);
		this.uiNowVol = _is.readLong(this.uiNowVol, 4, false);
		this.uiBuyv = _is.readLong(this.uiBuyv, 5, false);
		this.uiSellv = _is.readLong(this.uiSellv, 6, false);
		this.dAmount = _is.readDouble(this.dAmount, 7, false);
		this.uiVolInStock = _is.readLong(this.uiVolInStock, 8, false);
		this.fLead = _is.readDouble(this.fLead, 9, false);
		this.shtFlag = _is.readShort(this.shtFlag, 10, false);
		this.dIOPV = _is.readDouble(this.dIOPV, 11, false);
		_jce_double_precision_ = _is.popType();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
