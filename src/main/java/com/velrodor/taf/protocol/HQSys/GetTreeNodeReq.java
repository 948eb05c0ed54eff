/*
 * Requests one dictionary-tree node by id: a header under tag 0 and the id string under tag 1.
 * writeTo skips null fields, and readFrom decodes both tags as optional, the header via the shared
 * static prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

@SuppressWarnings("all")
/**
 * 获取词典树节点的请求
 */
public final class GetTreeNodeReq extends JceStruct {

	/** 行情基础请求参数 */
	public HeaderInfo stHeader;

	public String sId;

	static HeaderInfo cache_stHeader = new HeaderInfo();

	public GetTreeNodeReq() {
		this.stHeader = null;
		// The id defaults to a non-null string, so a default instance still writes tag 1.
		this.sId = "";
	}

	public GetTreeNodeReq(HeaderInfo stHeader, String sId) {
		this.stHeader = stHeader;
		this.sId = sId;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.pushType(_jce_double_precision_);
		if (this.stHeader != null) {
			os.write(stHeader, 0);
		}
		if (this.sId != null) {
			os.write(sId, 1);
		}
		os.popType();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.pushType();
		this.stHeader = ((HeaderInfo) is.read(cache_stHeader, 0, false));
		this.sId = is.readString(1, false);
		_jce_double_precision_ = is.popType();
	}

	@Override
	public void display(StringBuilder sb, int l) {
	}
}
