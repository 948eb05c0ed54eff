/*
 * Carries the parameters for a change-based subject filter: a request header, a start and end
 * bound, a rate and a domain byte. writeTo emits them under tags 0 to 4 in field order, and
 * readFrom decodes the same tags, each marked optional. The tags must stay aligned with the peer.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 涨跌筛选的所需参数
 */
@SuppressWarnings("all")
public final class FilterSubjectByChgReq extends JceStruct {

	/** 行情基础请求参数 */
	public HeaderInfo stHeader;
	/** 区间开始 */
	public long iBeginMin;
	/** 区间结束 */
	public long iEndMin;
	/** 比率 */
	public float fRate;
	/** 题材域 */
	public byte ucSubjectDomain;

	static HeaderInfo cache_stHeader = new HeaderInfo();

	public FilterSubjectByChgReq() {
		this.stHeader = null;
		this.iBeginMin = 0L;
		this.iEndMin = 0L;
		this.fRate = 0.0F;
		// Defaults the domain to 3 rather than 0, so a bare instance sends 3 unless the caller
		// overrides it.
		this.ucSubjectDomain = 3;
	}

	public FilterSubjectByChgReq(HeaderInfo stHeader, long iBeginMin, long iEndMin, float fRate, byte ucSubjectDomain) {
		this.stHeader = stHeader;
		this.iBeginMin = iBeginMin;
		this.iEndMin = iEndMin;
		this.fRate = fRate;
		this.ucSubjectDomain = ucSubjectDomain;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.pushType(_jce_double_precision_);
		// A null header is skipped, leaving tag 0 absent; the primitive fields after it are
		// written unconditionally.
		if (this.stHeader != null) {
			os.write(stHeader, 0);
		}
		os.write(iBeginMin, 1);
		os.write(iEndMin, 2);
		os.write(fRate, 3);
		os.writeByte(ucSubjectDomain, 4);
		os.popType();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.pushType();
		this.stHeader = ((HeaderInfo) is.read(cache_stHeader, 0, false));
		this.iBeginMin = is.read(this.iBeginMin, 1, false);
		this.iEndMin = is.read(this.iEndMin, 2, false);
		this.fRate = is.read(this.fRate, 3, false);
		this.ucSubjectDomain = is.read(this.ucSubjectDomain, 4, false);
		_jce_double_precision_ = is.popType();
	}

	@Override
	public void display(StringBuilder sb, int l) {
	}
}
