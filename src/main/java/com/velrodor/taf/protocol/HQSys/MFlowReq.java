/*
 * Request pairing an int at tag 0 with a server-name string at tag 1. Unlike most structs in this
 * package, readFrom marks both tags as required.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MFlowReq extends JceStruct {
	static int cache_mFlowType;
	public int mFlowType;
	public String sServerName;

	public MFlowReq() {
		this.mFlowType = 0;
		this.sServerName = "";
	}

	public MFlowReq(int mFlowType, String sServerName) {
		this.mFlowType = 0;
		this.sServerName = "";
		this.mFlowType = mFlowType;
		this.sServerName = sServerName;
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.pushType(this._jce_double_precision_);
		// Both fields are written without any condition, so tags 0 and 1 are always present in the
		// output.
		jceOutputStream.writeInt(this.mFlowType, 0);
		jceOutputStream.writeString(this.sServerName, 1);
		jceOutputStream.popType();
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.pushType();
		// Passing true makes tags 0 and 1 mandatory, so the peer must always send both. The
		// current mFlowType is only the fallback argument.
		this.mFlowType = jceInputStream.readInt(this.mFlowType, 0, true);
		this.sServerName = jceInputStream.readString(1, true);
		this._jce_double_precision_ = jceInputStream.popType();
	}

	@Override
	public void display(StringBuilder sb, int i) {
	}
}
