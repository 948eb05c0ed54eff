/*
 * Encodes an optional header (tag 0), a code string (tag 1), an integer start position (tag 2) and
 * a boolean flag (tag 3), written and read in that tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRTMinDataReq extends JceStruct {
	static HeaderInfo cache_stHeader = new HeaderInfo();
	public HeaderInfo stHeader = null;

	public String sCode = "";

	public int iStartPos = 0;

	public boolean bAuction = false;

	public HRTMinDataReq() {
	}

	public HRTMinDataReq(HeaderInfo stHeader, String sCode, int iStartPos, boolean bAuction) {
		this.stHeader = stHeader;
		this.sCode = sCode;
		this.iStartPos = iStartPos;
		this.bAuction = bAuction;
	}

	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != this.stHeader) {
			_os.writeStruct(this.stHeader, 0);
		}
		_os.writeString(this.sCode, 1);
		_os.writeInt(this.iStartPos, 2);
		_os.writeBoolean(this.bAuction, 3);
		_os.popType();
	}

	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.stHeader = ((HeaderInfo) _is.readStruct(cache_stHeader, 0, false));
		// The code is the only required tag on read. writeTo writes it unconditionally, unlike the
		// guarded header.
		this.sCode = _is.readString(1, true);
		// A missing start position keeps the current iStartPos, which is 0 on a new instance.
		this.iStartPos = _is.readInt(this.iStartPos, 2, false);
		this.bAuction = _is.readBoolean(this.bAuction, 3, false);
		_jce_double_precision_ = _is.popType();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
