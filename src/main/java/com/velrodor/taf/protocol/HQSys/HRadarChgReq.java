/*
 * Encodes an optional header (tag 0) and three integers: a wanted count (tag 1), a start position
 * (tag 2) and a push flag (tag 3). writeTo always writes the three integers, and readFrom reads
 * each one optionally in the same order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRadarChgReq extends JceStruct {
	static HeaderInfo cache_stHeader = new HeaderInfo();
	public HeaderInfo stHeader = null;

	/**
	 * iWantNum starts at -1 rather than 0. Because readFrom passes the current value as the
	 * default, a message without tag 1 leaves a new instance at -1.
	 */
	public int iWantNum = -1;
	public int iStartPos = 0;

	static int cache_ePushFlag = 0;
	public int ePushFlag = 0;

	public HRadarChgReq() {
	}

	public HRadarChgReq(HeaderInfo stHeader, int iWantNum, int iStartPos, int ePushFlag) {
		this.stHeader = stHeader;
		this.iWantNum = iWantNum;
		this.iStartPos = iStartPos;
		this.ePushFlag = ePushFlag;
	}

	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != this.stHeader) {
			_os.writeStruct(this.stHeader, 0);
		}
		_os.writeInt(this.iWantNum, 1);
		_os.writeInt(this.iStartPos, 2);
		_os.writeInt(this.ePushFlag, 3);
		_os.popType();
	}

	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.stHeader = ((HeaderInfo) _is.readStruct(cache_stHeader, 0, false));
		this.iWantNum = _is.readInt(this.iWantNum, 1, false);
		this.iStartPos = _is.readInt(this.iStartPos, 2, false);
		this.ePushFlag = _is.readInt(this.ePushFlag, 3, false);
		_jce_double_precision_ = _is.popType();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
