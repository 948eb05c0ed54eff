/*
 * Wraps a single optional header struct at tag 0. writeTo omits the tag when the header is null,
 * and readFrom decodes it using the shared static header instance as the type template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HProxyHeartReq extends JceStruct {
	static HeaderInfo cache_stHeader = new HeaderInfo();
	public HeaderInfo stHeader = null;

	public HProxyHeartReq() {
	}

	public HProxyHeartReq(HeaderInfo stHeader) {
		this.stHeader = stHeader;
	}

	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != this.stHeader) {
			_os.writeStruct(this.stHeader, 0);
		}
		_os.popType();
	}

	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.stHeader = ((HeaderInfo) _is.readStruct(cache_stHeader, 0, false));
		_jce_double_precision_ = _is.popType();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
