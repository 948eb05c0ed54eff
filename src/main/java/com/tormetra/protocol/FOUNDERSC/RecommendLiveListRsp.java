/*
 * Response carrying a count at tag 0 and an array of RecommendLiveDetail at tag 1. The tag order
 * is the reverse of QueryProductList, where the array is tag 0, so the two list layouts are not
 * interchangeable.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class RecommendLiveListRsp extends JceStruct {

	public RecommendLiveListRsp()
	{
		super();
	}

	public RecommendLiveListRsp(int total, RecommendLiveDetail[] list)
	{
		super();
		this.total = total;
		this.list = list;
	}
	
	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.write(total, 0);
		if (null != list) {
			_os.write(list, 1);
		}
		
		_os.popType();
	}
	/**
	 * 总数
	 */
	public int total = 0;
	
	/**
	 * 牛人列表
	 */
	public RecommendLiveDetail[] list = null;
	/**
	 * One-element template array whose default element tells read to decode each entry as a
	 * RecommendLiveDetail.
	 */
	static RecommendLiveDetail[] cache_list = new RecommendLiveDetail[1];
	static {
		cache_list[0] = new RecommendLiveDetail();
	}
	
	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		total = _is.read(total, 0, false);
		list  = _is.read(cache_list, 1, false);
		_jce_double_precision_ = _is.popType();
	}
	
	@Override
	public void display(StringBuilder _os, int _level) {

	}
}
