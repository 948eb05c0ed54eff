/*
 * Returns a dictionary-tree node as an array of HStockNode under tag 0, plus the node id under tag
 * 1. Null fields are omitted on write, and both tags are read back as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

@SuppressWarnings("all")
/**
 * 获取词典树节点的回包
 */
public final class GetTreeNodeRsp extends JceStruct {

	public HStockNode[] vStock;

	public String sId;

	/**
	 * Static one-element prototype whose entry tells read to decode HStockNode elements; shared by
	 * all instances.
	 */
	static HStockNode[] cache_vStock = new HStockNode[1];
	static {
		cache_vStock[0] = new HStockNode();
	}

	public GetTreeNodeRsp() {
		this.vStock = null;
		this.sId = "";
	}

	public GetTreeNodeRsp(HStockNode[] vStock, String sId) {
		this.vStock = vStock;
		this.sId = sId;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.pushType(_jce_double_precision_);
		if (this.vStock != null) {
			os.write(vStock, 0);
		}
		if (this.sId != null) {
			os.write(sId, 1);
		}
		os.popType();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.pushType();
		this.vStock = is.read(cache_vStock, 0, false);
		this.sId = is.readString(1, false);
		_jce_double_precision_ = is.popType();
	}

	@Override
	public void display(StringBuilder sb, int l) {
	}
}
