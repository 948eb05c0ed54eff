/*
 * Wraps a single request header under tag 0. writeTo omits it when null, and readFrom decodes it
 * as an optional HeaderInfo using the shared static prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

@SuppressWarnings("all")
/**
 * 获取行业市值概念词典树的请求
 */
public final class GetDictTreeReq extends JceStruct {

	public HeaderInfo stHeader;

	static HeaderInfo cache_stHeader = new HeaderInfo();

	public GetDictTreeReq() {
		this.stHeader = null;
	}

	public GetDictTreeReq(HeaderInfo stHeader) {
		this.stHeader = stHeader;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		// pushType and popType bracket the writes and must stay paired, as in readFrom, where
		// popType's result is stored back into _jce_double_precision_.
		os.pushType(_jce_double_precision_);
		if (this.stHeader != null) {
			os.write(stHeader, 0);
		}
		os.popType();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.pushType();
		this.stHeader = ((HeaderInfo) is.read(cache_stHeader, 0, false));
		_jce_double_precision_ = is.popType();
	}

	@Override
	public void display(StringBuilder sb, int l) {
	}
}
