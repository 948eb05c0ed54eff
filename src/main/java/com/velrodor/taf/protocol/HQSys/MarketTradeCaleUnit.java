/*
 * Holds a short market number and two ints, iStart and iEnd, at tags 0, 1 and 2. All three are
 * written unconditionally and read back as optional, with the current values as fallbacks.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MarketTradeCaleUnit extends JceStruct {
	public short shtMarket;
	public int iStart;
	public int iEnd;

	public MarketTradeCaleUnit() {
		this.shtMarket = (short) 0;
		this.iStart = 0;
		this.iEnd = 0;
	}

	/**
	 * Nothing here compares iStart with iEnd, so a range with iStart above iEnd is stored and sent
	 * exactly as given.
	 */
	public MarketTradeCaleUnit(short shtMarket, int iStart, int iEnd) {
		this.shtMarket = (short) 0;
		this.iStart = 0;
		this.iEnd = 0;
		this.shtMarket = shtMarket;
		this.iStart = iStart;
		this.iEnd = iEnd;
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.pushType(this._jce_double_precision_);
		// A default instance encodes three zeros: market 0 at tag 0, start 0 at tag 1 and end 0 at
		// tag 2.
		jceOutputStream.writeShort(this.shtMarket, 0);
		jceOutputStream.writeInt(this.iStart, 1);
		jceOutputStream.writeInt(this.iEnd, 2);
		jceOutputStream.popType();
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.pushType();
		this.shtMarket = jceInputStream.readShort(this.shtMarket, 0, false);
		this.iStart = jceInputStream.readInt(this.iStart, 1, false);
		this.iEnd = jceInputStream.readInt(this.iEnd, 2, false);
		this._jce_double_precision_ = jceInputStream.popType();
	}

	@Override
	public void display(StringBuilder sb, int i) {
	}
}
