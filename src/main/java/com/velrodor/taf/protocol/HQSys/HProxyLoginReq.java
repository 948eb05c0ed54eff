/*
 * Bundles a header struct (tag 0), a nested login request struct (tag 1), a boolean flag (tag 2)
 * and a long connection id (tag 3) for tagged encoding. writeTo and readFrom visit the tags in the
 * same ascending order, and every field is optional when reading.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HProxyLoginReq extends JceStruct {
	static HeaderInfo cache_stHeader = new HeaderInfo();
	static HUserLoginReq cache_stLogin = new HUserLoginReq();
	public HeaderInfo stHeader = null;
	public HUserLoginReq stLogin = null;

	public boolean bClearFlag = false;

	public long lCltConId = 0L;

	public HProxyLoginReq() {
	}

	public HProxyLoginReq(HeaderInfo stHeader, HUserLoginReq stLogin, boolean bClearFlag, long lCltConId) {
		this.stHeader = stHeader;
		this.stLogin = stLogin;
		this.bClearFlag = bClearFlag;
		this.lCltConId = lCltConId;
	}

	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		// Null structs are skipped rather than written, so a reader sees those tags as absent; the
		// primitive flag and id are written every time.
		if (null != this.stHeader) {
			_os.writeStruct(this.stHeader, 0);
		}
		if (null != this.stLogin) {
			_os.writeStruct(this.stLogin, 1);
		}
		_os.writeBoolean(this.bClearFlag, 2);
		_os.writeLong(this.lCltConId, 3);
		_os.popType();
	}

	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.stHeader = ((HeaderInfo) _is.readStruct(cache_stHeader, 0, false));
		this.stLogin = ((HUserLoginReq) _is.readStruct(cache_stLogin, 1, false));
		this.bClearFlag = _is.readBoolean(this.bClearFlag, 2, false);
		this.lCltConId = _is.readLong(this.lCltConId, 3, false);
		_jce_double_precision_ = _is.popType();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
