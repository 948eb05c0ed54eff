/*
 * Request carrying a header, a code string and an int setting under tags 0 to 2. The header and
 * code are skipped when null, and the int is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPriceOrderReq extends JceStruct {
	public HeaderInfo stHeader = null;

	public String sCode = "";

	public int ePushFlag = 0;

	public HPriceOrderReq() {
	}

	public HPriceOrderReq(HeaderInfo stHeader, String sCode, int ePushFlag) {
		this.stHeader = stHeader;
		this.sCode = sCode;
		this.ePushFlag = ePushFlag;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != this.stHeader) {
			_os.writeStruct(this.stHeader, 0);
		}
		if (null != this.sCode) {
			_os.writeString(this.sCode, 1);
		}
		_os.writeInt(ePushFlag, 2);
		_os.popType();
	}

	/**
	 * Static template handed to readStruct for tag 0 and shared across all instances.
	 */
	static HeaderInfo cache_stHeader = new HeaderInfo();

	static int cache_ePushFlag = 0;

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
		this.sCode = _is.readString(1, false);
		// Read last, after tags 0 and 1, in the same order writeTo emits them.
		this.ePushFlag = _is.readInt(ePushFlag, 2, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
