/*
 * Request carrying a header struct and a code string, written under tags 0 and 1 and read back
 * under the same tags; either field is left out of the stream when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPankouRadioReq extends JceStruct {
	public HeaderInfo stHeader = null;

	public String sCode = "";

	public HPankouRadioReq() {
	}

	public HPankouRadioReq(HeaderInfo stHeader, String sCode) {
		this.stHeader = stHeader;
		this.sCode = sCode;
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
		_os.popType();
	}

	/**
	 * Static template handed to readStruct for tag 0 and shared by every instance of this request.
	 */
	static HeaderInfo cache_stHeader = new HeaderInfo();

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
		// Unlike the numeric reads elsewhere, no current value is passed here, so sCode is
		// replaced by whatever readString returns for tag 1.
		this.sCode = _is.readString(1, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
