/*
 * Holds one date's chip data: the date string, two CYQData structs, the close price and an int
 * date field, under tags 0 to 4. Null strings or structs are skipped when writing, while the
 * double and the int are always written.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CYQDataByDate extends JceStruct {
	/**
	 * 日期
	 */
	public String sDate = "";
	/**
	 * 用于个股的筹码数据
	 */
	public CYQData stData = null;
	
	public CYQData stMainData = null;
	/**
	 * 收盘价
	 */
	public double dClosePrice = 0.0;
	/**
	 * 除权除息日
	 */
	public int iXRXDDate = 0;
	
	public CYQDataByDate() {
	}
	
	public CYQDataByDate(String sDate, CYQData stData, CYQData stMainData, double dClosePrice, int iXRXDDate) {
		this.sDate = sDate;
		this.stData = stData;
		this.stMainData = stMainData;
		this.dClosePrice = dClosePrice;
		this.iXRXDDate = iXRXDDate;
	}
	
	/**
	 * Static default CYQData instances passed to readStruct as templates, with a separate one for
	 * tag 1 and for tag 2.
	 */
	static CYQData cache_stData;
    
	static CYQData cache_stMainData;
    
	static {
        cache_stData = new CYQData();
        cache_stMainData = new CYQData();
    }
	
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != sDate) {
			_os.writeString(sDate, 0);
		}
		if (null != stData) {
			_os.writeStruct(stData, 1);
		}
		if (null != stMainData) {
			_os.writeStruct(stMainData, 2);
		}
		_os.writeDouble(dClosePrice, 3);
		_os.writeInt(iXRXDDate, 4);
		_os.popType();
	}
	
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		sDate = _is.readString(0, false);
		stData = (CYQData) _is.readStruct(cache_stData, 1, false);
		stMainData = (CYQData) _is.readStruct(cache_stMainData, 2, false);
		dClosePrice = _is.readDouble(dClosePrice, 3, false);
		iXRXDDate = _is.readInt(iXRXDDate, 4, false);
		// The value returned by popType replaces _jce_double_precision_, so the next writeTo
		// pushes the value read here.
		_jce_double_precision_ = _is.popType();
	}
	
	public void display(StringBuilder _os, int _level) {
	}
}
