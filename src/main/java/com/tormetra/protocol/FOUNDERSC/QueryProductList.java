/*
 * A list of QueryProduct entries at tag 0 plus a count at tag 1. total travels as a field of its
 * own, and nothing here derives it from list.length, so the two can differ on the wire.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 联想商品列表
 */
public final class QueryProductList extends JceStruct {

	public QueryProductList()
	{

	}

	public QueryProductList(QueryProduct[] list, int total)
	{
		this.list = list;
		this.total = total;
	}
	
	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != list) {
			_os.write(list, 0);
		}
		
		_os.write(total, 1);
		_os.popType();
	}
	/**
	 * 商品列表
	 */
	public QueryProduct[] list = null;
	/**
	 * One-element array whose single default entry tells read the element type to decode for tag
	 * 0.
	 */
	static QueryProduct[] cache_list = new QueryProduct[1];
	static {
		cache_list[0] = new QueryProduct();
	}
	
	/**
	 * 商品列表数量
	 */
	public int total = 0;
	
	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		list  = _is.read(cache_list, 0, false);
		total = _is.read(total, 1, false);
		_jce_double_precision_ = _is.popType();
	}
	
	@Override
	public void display(StringBuilder _os, int _level) {	
	
	}
}
