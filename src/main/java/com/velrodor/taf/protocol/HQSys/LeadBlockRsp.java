/*
 * Response holding one array of SLeadBlkInfo structs at tag 0, which writeTo encodes and readFrom
 * decodes through that same tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LeadBlockRsp extends JceStruct {
	public com.velrodor.taf.protocol.IC.SLeadBlkInfo[] vecData;

	public LeadBlockRsp() {
		this.vecData = null;
	}

	public LeadBlockRsp(com.velrodor.taf.protocol.IC.SLeadBlkInfo[] vecData) {
		this.vecData = null;
		this.vecData = vecData;
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.pushType(this._jce_double_precision_);
		com.velrodor.taf.protocol.IC.SLeadBlkInfo[] blockInfos = this.vecData;
		// A null vecData omits tag 0 altogether, while an empty array is still passed to
		// writeArray.
		if (blockInfos != null) {
			jceOutputStream.writeArray(blockInfos, 0);
		}
		jceOutputStream.popType();
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.pushType();
		// Tag 0 is read as optional, so how a missing tag is handled is left to readArray.
		this.vecData = jceInputStream.readArray(cache_vecData, 0, false);
		this._jce_double_precision_ = jceInputStream.popType();
	}

	@Override
	public void display(StringBuilder sb, int i) {
	}

	static com.velrodor.taf.protocol.IC.SLeadBlkInfo[] cache_vecData;

	static {
		// The single prototype element tells readArray which struct type each entry is decoded as.
		cache_vecData = new com.velrodor.taf.protocol.IC.SLeadBlkInfo[1];
		cache_vecData[0] = new com.velrodor.taf.protocol.IC.SLeadBlkInfo();
	}
}
