/*
 * Identifies a stock by market and code and carries that stock's chip data for a date as two
 * CYQData structs, under tags 0 to 4. It is the element type of the CYQAllRsp array.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CYQDataByStock extends JceStruct {
	/**
	 * 市场
	 */
	public short shtMarket = 0;
	/**
	 * 代码
	 */
	public String sCode = "";
	/**
	 * 日期
	 */
	public String sDate = "";
	/**
	 * 用于个股的筹码数据
	 */
	public CYQData stData = null;
	
	public CYQData stMainData = null;
	
	public CYQDataByStock() {
	}
	
	public CYQDataByStock(short shtMarket, String sCode, String sDate, CYQData stData, CYQData stMainData) {
		this.shtMarket = shtMarket;
		this.sCode = sCode;
		this.sDate = sDate;
		this.stData = stData;
		this.stMainData = stMainData;
	}
	
	/**
	 * Separate static CYQData templates for tags 3 and 4; each is passed to readStruct and the
	 * result is cast back.
	 */
	static CYQData cache_stData;
    
	static CYQData cache_stMainData;
    
	static {
        cache_stData = new CYQData();
        cache_stMainData = new CYQData();
    }
	
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		// shtMarket is a primitive and is always written; the string and struct fields after it
		// are written only when non-null.
		_os.writeShort(shtMarket, 0);
		if (null != sCode) {
			_os.writeString(sCode, 1);
		}
		if (null != sDate) {
			_os.writeString(sDate, 2);
		}
		if (null != stData) {
			_os.writeStruct(stData, 3);
		}
		if (null != stMainData) {
			_os.writeStruct(stMainData, 4);
		}
		_os.popType();
	}
	
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		shtMarket = _is.readShort(shtMarket, 0, false);
		sCode = _is.readString(1, false);
		sDate = _is.readString(2, false);
		stData = (CYQData) _is.readStruct(cache_stData, 3, false);
		stMainData = (CYQData) _is.readStruct(cache_stMainData, 4, false);
		_jce_double_precision_ = _is.popType();
	}
	
	public void display(StringBuilder _os, int _level) {
	}
}
