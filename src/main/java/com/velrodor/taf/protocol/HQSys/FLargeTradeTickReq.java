/*
 * A JCE request for large-trade ticks: an optional HeaderInfo under tag 0, then begin and end
 * positions and a long minimum under tags 1 to 3. writeTo skips a null header but always writes
 * the three numbers, and readFrom reads the same four tags in order, all optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 大单交易请求信息
 */
public final class FLargeTradeTickReq extends JceStruct {

	/**
	 * Null by default, so a request built with the no-argument constructor sends no tag 0.
	 */
	public HeaderInfo stHeader = null;
	
	public int beginPos = 0;// 起始位置
	public int endPos = 0;// 结束位置
	public long min = 0;// 最小值

	 
	/**
	 * Shared static HeaderInfo handed to read for tag 0 to tell it which struct type to decode.
	 */
	static HeaderInfo cache_stHeader = new HeaderInfo();

	public FLargeTradeTickReq() {

	}

	public FLargeTradeTickReq(HeaderInfo stHeader, int beginPos, int endPos,
			long min) {
		this.stHeader = stHeader;
		this.beginPos = beginPos;
		this.endPos = endPos;
		this.min = min;
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.pushType(_jce_double_precision_);
		if (null != stHeader) {
			jceoutputstream.write(stHeader, 0);
		}
		jceoutputstream.write(beginPos, 1);
		jceoutputstream.write(endPos, 2);
		jceoutputstream.write(min, 3);
		jceoutputstream.popType();
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		jceinputstream.pushType();
		// The struct read returns is cast back to HeaderInfo before it is stored.
		stHeader = (HeaderInfo) jceinputstream.read(cache_stHeader, 0, false);
		beginPos = jceinputstream.read(beginPos, 1, false);
		endPos = jceinputstream.read(endPos, 2, false);
		min = jceinputstream.read(min, 3, false);
		_jce_double_precision_ = jceinputstream.popType();
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}
}
