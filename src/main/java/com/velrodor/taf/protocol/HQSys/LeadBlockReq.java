/*
 * Request with a header struct at tag 0 and two ints at tags 1 and 2. writeTo and readFrom use the
 * same tags in the same order, and both must stay aligned with the peer's layout.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LeadBlockReq extends JceStruct {
	public HeaderInfo stHeader;
	public int iDate;
	public int iBlockType;

	public LeadBlockReq() {
		this.stHeader = null;
		this.iDate = 0;
		this.iBlockType = 0;
	}

	public LeadBlockReq(HeaderInfo headerInfo, int iDate, int iBlockType) {
		this.stHeader = null;
		this.iDate = 0;
		this.iBlockType = 0;
		this.stHeader = headerInfo;
		this.iDate = iDate;
		this.iBlockType = iBlockType;
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.pushType(this._jce_double_precision_);
		HeaderInfo headerInfo = this.stHeader;
		// stHeader defaults to null, so a request built with the no-arg constructor carries no tag
		// 0 at all.
		if (headerInfo != null) {
			jceOutputStream.writeStruct(headerInfo, 0);
		}
		// Both ints are written unconditionally, so a zero date or type is sent as a value, not
		// omitted.
		jceOutputStream.writeInt(this.iDate, 1);
		jceOutputStream.writeInt(this.iBlockType, 2);
		jceOutputStream.popType();
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.pushType();
		// cache_stHeader is the type prototype for decoding tag 0, and the decoded struct is cast
		// back to HeaderInfo.
		this.stHeader = (HeaderInfo) jceInputStream.readStruct(cache_stHeader, 0, false);
		this.iDate = jceInputStream.readInt(this.iDate, 1, false);
		this.iBlockType = jceInputStream.readInt(this.iBlockType, 2, false);
		this._jce_double_precision_ = jceInputStream.popType();
	}

	@Override
	public void display(StringBuilder sb, int i) {
	}

	/**
	 * Shared static instance, created once when the class loads.
	 */
	static HeaderInfo cache_stHeader = new HeaderInfo();
}
