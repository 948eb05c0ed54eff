/*
 * Wraps a single DictTreeNode under tag 0 as the dictionary-tree reply. writeTo skips a null node,
 * and readFrom decodes tag 0 as optional and casts the result back to DictTreeNode.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

@SuppressWarnings("all")
/**
 * 获取行业市值概念词典树的回包
 */
public final class GetDictTreeRsp extends JceStruct {

	public DictTreeNode stNode;

	/**
	 * Static prototype shared across instances; read uses it to know which struct type to decode.
	 */
	static DictTreeNode cache_stNode = new DictTreeNode();

	public GetDictTreeRsp() {
		this.stNode = null;
	}

	public GetDictTreeRsp(DictTreeNode stNode) {
		this.stNode = stNode;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.pushType(_jce_double_precision_);
		if (this.stNode != null) {
			os.write(stNode, 0);
		}
		os.popType();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.pushType();
		this.stNode = ((DictTreeNode) is.read(cache_stNode, 0, false));
		_jce_double_precision_ = is.popType();
	}

	@Override
	public void display(StringBuilder sb, int l) {
	}
}
