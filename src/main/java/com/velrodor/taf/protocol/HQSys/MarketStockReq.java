/*
 * Request with an optional header struct at tag 0, an int at tag 1 and a short at tag 2. writeTo
 * encodes these and readFrom decodes them using matching tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MarketStockReq extends JceStruct {
	public HeaderInfo stHeader;
	public int iMarket;
	public short shtType;

	public MarketStockReq() {
		this.stHeader = null;
		this.iMarket = 0;
		// shtType starts at -1 rather than 0, so new MarketStockReq() writes iMarket 0 at tag 1
		// and shtType -1 at tag 2.
		this.shtType = (short) -1;
	}

	public MarketStockReq(HeaderInfo headerInfo, int iMarket, short shtType) {
		this.stHeader = null;
		this.iMarket = 0;
		this.shtType = (short) -1;
		this.stHeader = headerInfo;
		this.iMarket = iMarket;
		this.shtType = shtType;
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.pushType(this._jce_double_precision_);
		HeaderInfo headerInfo = this.stHeader;
		if (headerInfo != null) {
			jceOutputStream.writeStruct(headerInfo, 0);
		}
		jceOutputStream.writeInt(this.iMarket, 1);
		// shtType is written unconditionally, so the -1 default reaches the peer unless it is
		// overwritten.
		jceOutputStream.writeShort(this.shtType, 2);
		jceOutputStream.popType();
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.pushType();
		// The shared cache_stHeader is the type prototype for tag 0.
		this.stHeader = (HeaderInfo) jceInputStream.readStruct(cache_stHeader, 0, false);
		this.iMarket = jceInputStream.readInt(this.iMarket, 1, false);
		// shtType is passed as the fallback, so an instance from the no-arg constructor keeps -1
		// when tag 2 is absent.
		this.shtType = jceInputStream.readShort(this.shtType, 2, false);
		this._jce_double_precision_ = jceInputStream.popType();
	}

	@Override
	public void display(StringBuilder sb, int i) {
	}

	static HeaderInfo cache_stHeader = new HeaderInfo();
}
