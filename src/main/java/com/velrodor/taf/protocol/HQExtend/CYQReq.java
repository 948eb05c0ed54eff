/*
 * Describes a chip-data query for one stock, serialized as tags 0 to 5: market, code, request
 * type, count, optional header and a cut-off date.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 全量筹码接口，按股票单个获取
 *
 */
public final class CYQReq extends JceStruct {
	/**
	 * 市场
	 */
	public short shtMarket = 0;
	/**
	 * 代码
	 */
	public String sCode = "";
	/**
	 * 请求类型
	 */
	public int eType = 0;
	/**
	 * 数据数量
	 */
	public int iNum = 30;
	/**
	 * 请求头信息
	 */
	public com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader = null;
	/**
	 * 计算到该日期为止的筹码
	 */
	public int iDate = 0;
	
	public CYQReq() {
	}
	
	public CYQReq(short shtMarket, String sCode, int eType, int iNum, com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader, int iDate) {
		this.shtMarket = shtMarket;
		this.sCode = sCode;
		this.eType = eType;
		this.iNum = iNum;
		this.stHeader = stHeader;
		this.iDate = iDate;
	}
	
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeShort(shtMarket, 0);
		if (null != sCode) {
			_os.writeString(sCode, 1);
		}
		_os.writeInt(eType, 2);
		_os.writeInt(iNum, 3);
		if (null != stHeader) {
			_os.writeStruct(stHeader, 4);
		}
		// iDate is always written, including 0, since primitives get no null check.
		_os.writeInt(iDate, 5);
		_os.popType();
	}
	
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		shtMarket = _is.readShort(shtMarket, 0, false);
		sCode = _is.readString(1, false);
		eType = _is.readInt(eType, 2, false);
		// readInt receives the current iNum as its first argument, which is 30 on a new CYQReq;
		// the other ints start at 0.
		iNum = _is.readInt(iNum, 3, false);
		stHeader = (com.velrodor.taf.protocol.HQSys.HeaderInfo) _is.readStruct(cache_stHeader, 4, false);
		iDate = _is.readInt(iDate, 5, false);
		_jce_double_precision_ = _is.popType();
	}
	
	public void display(StringBuilder _os, int _level) {
	}
	
	static int cache_eType;
    
	/**
	 * The HQSys HeaderInfo template passed to readStruct for tag 4; the header type comes from the
	 * HQSys package, not from the HeaderInfo class in this package.
	 */
	static com.velrodor.taf.protocol.HQSys.HeaderInfo cache_stHeader = new com.velrodor.taf.protocol.HQSys.HeaderInfo();
}
