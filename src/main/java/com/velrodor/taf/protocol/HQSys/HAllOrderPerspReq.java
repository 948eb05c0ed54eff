/*
 * Requests the full order table for one security: a header under tag 0 and the security code under
 * tag 1. Each field is written only when non-null, and readFrom decodes both tags as optional, the
 * code through readString.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求全景委托表所需的参数
 */
@SuppressWarnings("all")
public final class HAllOrderPerspReq extends JceStruct {

	/** 行情基础请求参数 */
	public HeaderInfo stHeader;
	/** 证券代码 */
	public String sCode;

	/**
	 * Shared static prototype used only as the type template for decoding tag 0.
	 */
	static HeaderInfo cache_stHeader = new HeaderInfo();

	public HAllOrderPerspReq() {
		this.stHeader = null;
		this.sCode = "";
	}

	public HAllOrderPerspReq(HeaderInfo stHeader, String sCode) {
		this.stHeader = stHeader;
		this.sCode = sCode;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.pushType(_jce_double_precision_);
		if (this.stHeader != null) {
			os.write(stHeader, 0);
		}
		if (this.sCode != null) {
			os.write(sCode, 1);
		}
		os.popType();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.pushType();
		this.stHeader = ((HeaderInfo) is.read(cache_stHeader, 0, false));
		this.sCode = is.readString(1, false);
		_jce_double_precision_ = is.popType();
	}

	@Override
	public void display(StringBuilder sb, int l) {
	}
}
