/*
 * A count at tag 0 and an array of SensitiveWord at tag 1. Each element is decoded by
 * SensitiveWord.readFrom, which requires the element's own tag 0.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 敏感词列表
 */
public final class SensitiveWordList extends JceStruct {

	public SensitiveWordList()
	{
		super();
	}

	public SensitiveWordList(int total, SensitiveWord[] wordList)
	{
		super();
		this.total = total;
		this.wordList = wordList;
	}
	
	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.write(total, 0);
		if (null != wordList) {
			_os.write(wordList, 1);
		}
		
		_os.popType();
	}
	/**
	 * 当前总数
	 */
	public int total = 0;
	
	/**
	 * 敏感词列表
	 */
	public SensitiveWord[] wordList = null;
	/**
	 * Single-element template array; its default entry tells read to decode the array elements as
	 * SensitiveWord.
	 */
	static SensitiveWord[] cache_wordList = new SensitiveWord[1];
	static {
		cache_wordList[0] = new SensitiveWord();
	}
	
	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		total = _is.read(total, 0, false);
		wordList = _is.read(cache_wordList, 1, false);
		_jce_double_precision_ = _is.popType();
	}
	
	@Override
	public void display(StringBuilder _os, int _level) {
		
	}
}
