/*
 * Carries a monitoring-info request: a header under tag 0 and a password string under tag 1.
 * writeTo writes each only when non-null. readFrom reads the header through the static prototype
 * and the string through readString, both as optional tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取行情服务监控信息请求参数
 */
@SuppressWarnings("all")
public final class GetMonitorInfoReq extends JceStruct {

	/** 行情基础请求参数 */
	public HeaderInfo stHeader;
	/** 鉴权密串 */
	public String sPassword;

	static HeaderInfo cache_stHeader = new HeaderInfo();

	public GetMonitorInfoReq() {
		this.stHeader = null;
		this.sPassword = "";
	}

	public GetMonitorInfoReq(HeaderInfo stHeader, String sPassword) {
		this.stHeader = stHeader;
		this.sPassword = sPassword;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.pushType(_jce_double_precision_);
		if (this.stHeader != null) {
			os.write(stHeader, 0);
		}
		// Only a non-null string reaches the stream; a null leaves tag 1 absent.
		if (this.sPassword != null) {
			os.write(sPassword, 1);
		}
		os.popType();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.pushType();
		this.stHeader = ((HeaderInfo) is.read(cache_stHeader, 0, false));
		this.sPassword = is.readString(1, false);
		_jce_double_precision_ = is.popType();
	}

	@Override
	public void display(StringBuilder sb, int l) {
	}
}
