/*
 * Pairs an HStockUnique, kept at tag 1, with two int bounds, an int count and two long bounds at
 * tags 2 to 6, and encodes them in JCE form. Tag 0 is not used. Every tag is optional on read, so
 * each field keeps its current value when its tag is missing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockDatePeriod extends JceStruct {

	public HStockUnique stStock = null;
	/**
	 * These nonzero initial values survive a readFrom whose stream omits tag 2 or 3, because the
	 * current value is passed as the fallback.
	 */
	public int iStartDate = 11110101;
	public int iEndDate = 22220101;
	public int iNum = 0;
	public long iStartDateTime = 0;
	public long iEndDateTime = 0;

	public HStockDatePeriod() {
	}

	public HStockDatePeriod(HStockUnique stStock, int iStartDate, int iEndDate, int iNum, long iStartDateTime, long iEndDateTime) {

		this.stStock = stStock;
		this.iStartDate = iStartDate;
		this.iEndDate = iEndDate;
		this.iNum = iNum;
		this.iStartDateTime = iStartDateTime;
		this.iEndDateTime = iEndDateTime;

	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		// Only the struct at tag 1 is conditional. The numeric fields are always written, so a
		// zero iNum still appears on the wire.
		if (null != stStock) {
			_os.writeStruct(stStock, 1);
		}
		_os.writeInt(iStartDate, 2);
		_os.writeInt(iEndDate, 3);
		_os.writeInt(iNum, 4);
		_os.writeLong(iStartDateTime, 5);
		_os.writeLong(iEndDateTime, 6);
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.stStock = (HStockUnique) _is.readStruct(cache_stStock, 1, false);
		this.iStartDate = _is.readInt(this.iStartDate, 2, false);
		this.iEndDate = _is.readInt(this.iEndDate, 3, false);
		this.iNum = _is.readInt(this.iNum, 4, false);
		this.iStartDateTime = _is.readLong(this.iStartDateTime, 5, false);
		this.iEndDateTime = _is.readLong(this.iEndDateTime, 6, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {}

	/**
	 * Prototype for decoding tag 1. Static initialization completes before readFrom can run, so
	 * declaring it after the methods is harmless.
	 */
	static HStockUnique cache_stStock = new HStockUnique();
}
