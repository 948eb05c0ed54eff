/*
 * Describes one change to a news item: the full server-side record, an operation code, a list
 * type, an insert time, delete and add arrays for stocks and for tags, the changed key numbers and
 * a flag for base changes. writeTo emits these as tags 0 to 9 and skips any of the five arrays
 * that is null. readFrom requires tags 0 to 3 and treats tags 4 to 9 as optional, so the two
 * methods must keep the same tag numbers.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 新闻修改信息
 */
public final class ModifyNewsNode extends JceStruct {

	static NewsServerNode cache_allInfo = new NewsServerNode();
	/**
	 * The delete and add arrays each get their own sample even where they share an element type.
	 * read uses a sample only for the element type, so the samples are interchangeable.
	 */
	static StockInfo[] cache_vDelStockList = {
		new StockInfo(),
	};
	static StockInfo[] cache_vAddStockList = {
		new StockInfo(),
	};
	static TagInfo[] cache_vDelTagList = {
		new TagInfo(),
	};
	static TagInfo[] cache_vAddTagList = {
		new TagInfo(),
	};
	/**
	 * This int sample makes tag 8 decode as an int array.
	 */
	static int[] cache_vModifyKeyList = {0};
	
	/**
	 * 所有有用的信息
	 */
	public NewsServerNode allInfo = null;

	/**
	 * 操作类型
	 */
	public int operateType = 0;

	/**
	 * 列表类型
	 */
	public int listType = 0;

	/**
	 * 插入时间
	 */
	public long insertTime = 0L;

	/**
	 * 删除元素
	 */
	public StockInfo[] vDelStockList = null;

	/**
	 * 增加元素
	 */
	public StockInfo[] vAddStockList = null;

	/**
	 * 删除元素
	 */
	public TagInfo[] vDelTagList = null;

	/**
	 * 增加元素
	 */
	public TagInfo[] vAddTagList = null;

	/**
	 * 修改的关键字
	 */
	public int[] vModifyKeyList = null;

	/**
	 * 是否有任何基本信息的变更
	 */
	public boolean hasAnyBaseChange = true;

	public ModifyNewsNode() {
	}
	
	public ModifyNewsNode(NewsServerNode allInfo, int operateType, int listType, long insertTime, StockInfo[] vDelStockList, StockInfo[] vAddStockList, TagInfo[] vDelTagList, TagInfo[] vAddTagList, int[] vModifyKeyList, boolean hasAnyBaseChange) {
		this.allInfo = allInfo;
		this.operateType = operateType;
		this.listType = listType;
		this.insertTime = insertTime;
		this.vDelStockList = vDelStockList;
		this.vAddStockList = vAddStockList;
		this.vDelTagList = vDelTagList;
		this.vAddTagList = vAddTagList;
		this.vModifyKeyList = vModifyKeyList;
		this.hasAnyBaseChange = hasAnyBaseChange;
	}

	@Override
	public void writeTo(JceOutputStream jce){
		jce.pushType(_jce_double_precision_);
		jce.writeStruct(allInfo, 0);
		jce.writeInt(operateType, 1);
		jce.writeInt(listType, 2);
		// insertTime is written unconditionally and read as required, so every encoded node
		// carries it.
		jce.writeLong(insertTime, 3);
		if (vDelStockList != null) {
			jce.writeArray(vDelStockList, 4);
		}
		if (vAddStockList != null) {
			jce.writeArray(vAddStockList, 5);
		}
		if (vDelTagList != null) {
			jce.writeArray(vDelTagList, 6);
		}
		if (vAddTagList != null) {
			jce.writeArray(vAddTagList, 7);
		}
		if (vModifyKeyList != null) {
			jce.writeIntArray(vModifyKeyList, 8);
		}
		// The flag is written every time, so it survives a round trip even though the reader
		// treats it as optional.
		jce.writeBoolean(hasAnyBaseChange, 9);
		jce.popType();
	}

	@Override
	public void readFrom(JceInputStream jce){ 
		jce.pushType();
		this.allInfo = (NewsServerNode) jce.read(cache_allInfo, 0, true );
		this.operateType = jce.read(operateType, 1, true );
		this.listType = jce.read(listType, 2, true );
		this.insertTime = jce.read(insertTime, 3, true );
		this.vDelStockList = jce.read(cache_vDelStockList, 4, false );
		this.vAddStockList = jce.read(cache_vAddStockList, 5, false );
		this.vDelTagList = jce.read(cache_vDelTagList, 6, false );
		this.vAddTagList = jce.read(cache_vAddTagList, 7, false );
		this.vModifyKeyList = jce.read(cache_vModifyKeyList, 8, false );
		// The current field value is passed into read and comes back unchanged when tag 9 is
		// absent. On a fresh instance that value is true, so a missing flag means a base change.
		this.hasAnyBaseChange = jce.read(hasAnyBaseChange, 9, false );
		this._jce_double_precision_ = jce.popType();
	}

	@Override
	public void display(StringBuilder ret, int num){
	}
}
