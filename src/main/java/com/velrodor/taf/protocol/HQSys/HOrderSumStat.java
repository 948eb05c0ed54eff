/*
 * Carries one summary of buy-side and sell-side order statistics plus two optional price/volume
 * records, and moves it to and from a tagged binary stream. writeTo emits the sixteen numeric
 * fields under tags 0 to 15 and the two HPriceVolInfo structs under tags 16 and 17, skipping
 * either struct when it is null. readFrom reads the same tags back in the same order. Both methods
 * wrap their field calls in a push and a pop of the type state, and readFrom stores what the pop
 * returns in _jce_double_precision_, which a later writeTo on the same object pushes first.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderSumStat extends JceStruct {
	public double dBuyAvgPrice = 0.0;

	public long lBuyVol = 0;

	public long lBuyOrderCount = 0;

	public long lBuyNum = 0;

	public long lBigBuyVol = 0;

	public long lAllBuyNum = 0;

	public long lBuyCancelNum = 0;

	public long lBigBuyCancelNum = 0;

	public double dSellAvgPrice = 0.0;

	public long lSellVol = 0;

	public long lSellOrderCount = 0;

	public long lSellNum = 0;

	public long lBigSellVol = 0;

	public long lAllSellNum = 0;

	public long lSellCancelNum = 0;

	public long lBigSellCancelNum = 0;

	public HPriceVolInfo obstruction = null;

	public HPriceVolInfo support = null;

	public HOrderSumStat() {
	}

	/**
	 * Stores each argument as given, including null for obstruction or support, which writeTo then
	 * leaves out of the stream.
	 */
	public HOrderSumStat(double dBuyAvgPrice, long lBuyVol, long lBuyOrderCount, long lBuyNum, long lBigBuyVol, long lAllBuyNum, long lBuyCancelNum, long lBigBuyCancelNum, double dSellAvgPrice, long lSellVol, long lSellOrderCount, long lSellNum, long lBigSellVol, long lAllSellNum, long lSellCancelNum, long lBigSellCancelNum, HPriceVolInfo obstruction, HPriceVolInfo support) {
		this.dBuyAvgPrice = dBuyAvgPrice;
		this.lBuyVol = lBuyVol;
		this.lBuyOrderCount = lBuyOrderCount;
		this.lBuyNum = lBuyNum;
		this.lBigBuyVol = lBigBuyVol;
		this.lAllBuyNum = lAllBuyNum;
		this.lBuyCancelNum = lBuyCancelNum;
		this.lBigBuyCancelNum = lBigBuyCancelNum;
		this.dSellAvgPrice = dSellAvgPrice;
		this.lSellVol = lSellVol;
		this.lSellOrderCount = lSellOrderCount;
		this.lSellNum = lSellNum;
		this.lBigSellVol = lBigSellVol;
		this.lAllSellNum = lAllSellNum;
		this.lSellCancelNum = lSellCancelNum;
		this.lBigSellCancelNum = lBigSellCancelNum;
		this.obstruction = obstruction;
		this.support = support;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// The tag numbers below are the wire contract: readFrom must use the same number for each
		// field, so a new field needs a new tag (18 or above) rather than a reused or shifted one.
		_os.pushType(_jce_double_precision_);
		_os.writeDouble(dBuyAvgPrice, 0);
		_os.writeLong(lBuyVol, 1);
		_os.writeLong(lBuyOrderCount, 2);
		_os.writeLong(lBuyNum, 3);
		_os.writeLong(lBigBuyVol, 4);
		_os.writeLong(lAllBuyNum, 5);
		_os.writeLong(lBuyCancelNum, 6);
		_os.writeLong(lBigBuyCancelNum, 7);
		_os.writeDouble(dSellAvgPrice, 8);
		_os.writeLong(lSellVol, 9);
		_os.writeLong(lSellOrderCount, 10);
		_os.writeLong(lSellNum, 11);
		_os.writeLong(lBigSellVol, 12);
		_os.writeLong(lAllSellNum, 13);
		_os.writeLong(lSellCancelNum, 14);
		_os.writeLong(lBigSellCancelNum, 15);
		// A null struct writes nothing under tag 16, so the stream holds no entry for that tag at
		// all.
		if (null != this.obstruction) {
			_os.writeStruct(this.obstruction, 16);
		}
		if (null != this.support) {
			_os.writeStruct(this.support, 17);
		}
		_os.popType();
	}

	/**
	 * Static templates shared by every instance; readFrom passes them to readStruct for tags 16
	 * and 17 and assigns whatever readStruct returns to the fields.
	 */
	static HPriceVolInfo cache_obstruction = new HPriceVolInfo();

	static HPriceVolInfo cache_support = new HPriceVolInfo();

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// Each read passes the field's current value along with false as the required flag; on a
		// freshly built object that value is the zero from the field initializer.
		this.dBuyAvgPrice = _is.readDouble(dBuyAvgPrice, 0, false);
		this.lBuyVol = _is.readLong(lBuyVol, 1, false);
		this.lBuyOrderCount = _is.readLong(lBuyOrderCount, 2, false);
		this.lBuyNum = _is.readLong(lBuyNum, 3, false);
		this.lBigBuyVol = _is.readLong(lBigBuyVol, 4, false);
		this.lAllBuyNum = _is.readLong(lAllBuyNum, 5, false);
		this.lBuyCancelNum = _is.readLong(lBuyCancelNum, 6, false);
		this.lBigBuyCancelNum = _is.readLong(lBigBuyCancelNum, 7, false);
		this.dSellAvgPrice = _is.readDouble(dSellAvgPrice, 8, false);
		this.lSellVol = _is.readLong(lSellVol, 9, false);
		this.lSellOrderCount = _is.readLong(lSellOrderCount, 10, false);
		this.lSellNum = _is.readLong(lSellNum, 11, false);
		this.lBigSellVol = _is.readLong(lBigSellVol, 12, false);
		this.lAllSellNum = _is.readLong(lAllSellNum, 13, false);
		this.lSellCancelNum = _is.readLong(lSellCancelNum, 14, false);
		this.lBigSellCancelNum = _is.readLong(lBigSellCancelNum, 15, false);
		this.obstruction = (HPriceVolInfo) _is.readStruct(cache_obstruction, 16, false);
		this.support = (HPriceVolInfo) _is.readStruct(cache_support, 17, false);
		// The pop result becomes this object's precision setting, and it must follow the last
		// field read to match the push at the top.
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
