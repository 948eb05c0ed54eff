/*
 * Flat record of one int, five doubles and three longs, serialised in field order at tags 1
 * through 9. writeTo writes every field unconditionally, so a default instance still emits nine
 * zero values. readFrom reads the same tags as optional and passes each current value as the
 * fallback. Tag numbers and each field's numeric type must stay identical between writeTo and
 * readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * The buy-side amounts are doubles while the first three sell-side amounts are longs. dSellBalance
 * and dMarginBalance switch back to double, so the type changes at tag 5 and again at tag 8.
 */
public final class MarginTrade extends JceStruct {
	public int iDate;
	public double dBuyValue;
	public double dBuyReturn;
	public double dBuyBalance;
	public long lSellValue;
	public long lSellReturn;
	public long lSellBalanceVol;
	public double dSellBalance;
	public double dMarginBalance;

	public MarginTrade() {
		this.iDate = 0;
		this.dBuyValue = 0.0d;
		this.dBuyReturn = 0.0d;
		this.dBuyBalance = 0.0d;
		this.lSellValue = 0L;
		this.lSellReturn = 0L;
		this.lSellBalanceVol = 0L;
		this.dSellBalance = 0.0d;
		this.dMarginBalance = 0.0d;
	}

	/**
	 * Arguments follow tag order 1 to 9, so iDate maps to tag 1, dBuyValue to tag 2 and
	 * dMarginBalance to tag 9.
	 */
	public MarginTrade(int iDate, double dBuyValue, double dBuyReturn, double dBuyBalance, long lSellValue, long lSellReturn, long lSellBalanceVol, double dSellBalance, double dMarginBalance) {
		this.iDate = 0;
		this.dBuyValue = 0.0d;
		this.dBuyReturn = 0.0d;
		this.dBuyBalance = 0.0d;
		this.lSellValue = 0L;
		this.lSellReturn = 0L;
		this.lSellBalanceVol = 0L;
		this.dSellBalance = 0.0d;
		this.dMarginBalance = 0.0d;
		this.iDate = iDate;
		this.dBuyValue = dBuyValue;
		this.dBuyReturn = dBuyReturn;
		this.dBuyBalance = dBuyBalance;
		this.lSellValue = lSellValue;
		this.lSellReturn = lSellReturn;
		this.lSellBalanceVol = lSellBalanceVol;
		this.dSellBalance = dSellBalance;
		this.dMarginBalance = dMarginBalance;
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.pushType(this._jce_double_precision_);
		// Numbering starts at 1, and no tag 0 is written.
		jceOutputStream.writeInt(this.iDate, 1);
		jceOutputStream.writeDouble(this.dBuyValue, 2);
		jceOutputStream.writeDouble(this.dBuyReturn, 3);
		jceOutputStream.writeDouble(this.dBuyBalance, 4);
		jceOutputStream.writeLong(this.lSellValue, 5);
		jceOutputStream.writeLong(this.lSellReturn, 6);
		jceOutputStream.writeLong(this.lSellBalanceVol, 7);
		jceOutputStream.writeDouble(this.dSellBalance, 8);
		jceOutputStream.writeDouble(this.dMarginBalance, 9);
		jceOutputStream.popType();
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.pushType();
		// Each current field value is passed as the fallback, so an absent tag leaves that field's
		// earlier value in place.
		this.iDate = jceInputStream.readInt(this.iDate, 1, false);
		this.dBuyValue = jceInputStream.readDouble(this.dBuyValue, 2, false);
		this.dBuyReturn = jceInputStream.readDouble(this.dBuyReturn, 3, false);
		this.dBuyBalance = jceInputStream.readDouble(this.dBuyBalance, 4, false);
		this.lSellValue = jceInputStream.readLong(this.lSellValue, 5, false);
		this.lSellReturn = jceInputStream.readLong(this.lSellReturn, 6, false);
		this.lSellBalanceVol = jceInputStream.readLong(this.lSellBalanceVol, 7, false);
		this.dSellBalance = jceInputStream.readDouble(this.dSellBalance, 8, false);
		this.dMarginBalance = jceInputStream.readDouble(this.dMarginBalance, 9, false);
		this._jce_double_precision_ = jceInputStream.popType();
	}

	@Override
	public void display(StringBuilder sb, int i) {
	}
}
