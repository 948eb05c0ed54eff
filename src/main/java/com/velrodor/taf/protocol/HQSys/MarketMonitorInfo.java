/*
 * Pairs a long at tag 0 with a string at tag 1. The long is always written, sCvt is written only
 * when non-null, and readFrom reads both as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MarketMonitorInfo extends JceStruct {
	public long lTradeTime;
	public String sCvt;

	public MarketMonitorInfo() {
		this.lTradeTime = 0L;
		this.sCvt = "";
	}

	public MarketMonitorInfo(long lTradeTime, String sCvt) {
		this.lTradeTime = 0L;
		this.sCvt = "";
		this.lTradeTime = lTradeTime;
		this.sCvt = sCvt;
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.pushType(this._jce_double_precision_);
		// Zero is written as a real value, so a receiver cannot tell an unset time from a time of
		// zero.
		jceOutputStream.writeLong(this.lTradeTime, 0);
		String cvt = this.sCvt;
		if (cvt != null) {
			jceOutputStream.writeString(cvt, 1);
		}
		jceOutputStream.popType();
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.pushType();
		this.lTradeTime = jceInputStream.readLong(this.lTradeTime, 0, false);
		// Unlike readLong above, which receives lTradeTime as its fallback, readString takes no
		// fallback argument.
		this.sCvt = jceInputStream.readString(1, false);
		this._jce_double_precision_ = jceInputStream.popType();
	}

	@Override
	public void display(StringBuilder sb, int i) {
	}
}
