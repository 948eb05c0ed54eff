/*
 * Sends a header (tag 0), an address string (tag 1) and an integer count (tag 2) as a tagged
 * struct. writeTo and readFrom handle the tags in the same order and treat each one as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HProxyStatReq extends JceStruct {
	static HeaderInfo cache_stHeader = new HeaderInfo();
	public HeaderInfo stHeader = null;

	public String sProxyAddr = "";

	public int iActiveCount = 0;

	public HProxyStatReq() {
	}

	public HProxyStatReq(HeaderInfo stHeader, String sProxyAddr, int iActiveCount) {
		this.stHeader = stHeader;
		this.sProxyAddr = sProxyAddr;
		this.iActiveCount = iActiveCount;
	}

	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		// The header and address are written only when non-null, while the count is written every
		// time.
		if (null != this.stHeader) {
			_os.writeStruct(this.stHeader, 0);
		}
		if (null != this.sProxyAddr) {
			_os.writeString(this.sProxyAddr, 1);
		}
		_os.writeInt(this.iActiveCount, 2);
		_os.popType();
	}

	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.stHeader = ((HeaderInfo) _is.readStruct(cache_stHeader, 0, false));
		this.sProxyAddr = _is.readString(1, false);
		this.iActiveCount = _is.readInt(this.iActiveCount, 2, false);
		_jce_double_precision_ = _is.popType();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
