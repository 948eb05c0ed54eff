/*
 * Carries only an optional HeaderInfo at tag 0. The layout matches MockReq field for field, so the
 * two encode identically and differ only in their Java type.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MockReqBasic extends JceStruct {
	public HeaderInfo stHeader;

	public MockReqBasic() {
		this.stHeader = null;
	}

	public MockReqBasic(HeaderInfo headerInfo) {
		this.stHeader = null;
		this.stHeader = headerInfo;
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.pushType(this._jce_double_precision_);
		HeaderInfo headerInfo = this.stHeader;
		if (headerInfo != null) {
			// A null stHeader skips tag 0 and leaves an empty body.
			jceOutputStream.writeStruct(headerInfo, 0);
		}
		jceOutputStream.popType();
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.pushType();
		// The result is cast to HeaderInfo because readStruct returns a general struct type.
		this.stHeader = (HeaderInfo) jceInputStream.readStruct(cache_stHeader, 0, false);
		this._jce_double_precision_ = jceInputStream.popType();
	}

	@Override
	public void display(StringBuilder sb, int i) {
	}

	static HeaderInfo cache_stHeader = new HeaderInfo();
}
