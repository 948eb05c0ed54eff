/*
 * Request whose only content is an optional header struct at tag 0. writeTo omits the tag when
 * stHeader is null, and readFrom decodes it using the shared cache_stHeader as its prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MockReq extends JceStruct {
	public HeaderInfo stHeader;

	public MockReq() {
		this.stHeader = null;
	}

	public MockReq(HeaderInfo headerInfo) {
		this.stHeader = null;
		this.stHeader = headerInfo;
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.pushType(this._jce_double_precision_);
		HeaderInfo headerInfo = this.stHeader;
		if (headerInfo != null) {
			// With the no-arg constructor, stHeader is null and the encoded body holds no tags at
			// all.
			jceOutputStream.writeStruct(headerInfo, 0);
		}
		jceOutputStream.popType();
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.pushType();
		this.stHeader = (HeaderInfo) jceInputStream.readStruct(cache_stHeader, 0, false);
		this._jce_double_precision_ = jceInputStream.popType();
	}

	@Override
	public void display(StringBuilder sb, int i) {
	}

	/**
	 * Created once at class load and shared by every readFrom call.
	 */
	static HeaderInfo cache_stHeader = new HeaderInfo();
}
