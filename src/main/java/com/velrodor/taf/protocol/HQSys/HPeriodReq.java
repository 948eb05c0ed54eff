/*
 * Request carrying a header and an array of short market values, written under tags 0 and 1 and
 * read back under the same tags; a null header or a null array is left out of the stream.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPeriodReq extends JceStruct {
	public HeaderInfo stHeader = null;

	public short[] vMarket = null;

	public HPeriodReq() {
	}

	public HPeriodReq(HeaderInfo stHeader, short[] vMarket) {
		this.stHeader = stHeader;
		this.vMarket = vMarket;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != this.stHeader) {
			_os.writeStruct(this.stHeader, 0);
		}
		if (null != this.vMarket) {
			_os.writeShortArray(this.vMarket, 1);
		}
		_os.popType();
	}

	static HeaderInfo cache_stHeader = new HeaderInfo();

	/**
	 * One-element array whose single entry is set to zero in the static block, then passed to
	 * readShortArray as its template argument; readFrom assigns the array that readShortArray
	 * returns, not this template.
	 */
	static short[] cache_vMarket = new short[1];
	static {
		cache_vMarket[0] = 0;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
		this.vMarket = _is.readShortArray(cache_vMarket, 1, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
