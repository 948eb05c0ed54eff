/*
 * Serializes a market code, an optional client-info struct, a compression mode and a boolean flag
 * under tags 0 to 3. Of these, only the client info is skipped when null.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求返回信息头
 * 
 */
public final class HeaderInfo extends JceStruct {
	/**
	 * 市场
	 */
	public short shtMarket = -1;
	/**
	 * 客户端信息
	 */
	public com.velrodor.taf.protocol.HQSys.ClientInfo stClientInfo = null;
	/**
	 * 数据压缩方式
	 */
	public int eCompress = 0;
	/**
	 * 取消订阅时是否带上请求ID
	 */
	public boolean bCancelWithReqId = false;
	
	public HeaderInfo() {
	}
	
	public HeaderInfo(short shtMarket, com.velrodor.taf.protocol.HQSys.ClientInfo stClientInfo, int eCompress, boolean bCancelWithReqId) {
		this.shtMarket = shtMarket;
		this.stClientInfo = stClientInfo;
		this.eCompress = eCompress;
		this.bCancelWithReqId = bCancelWithReqId;
	}
	
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeShort(shtMarket, 0);
		if (null != stClientInfo) {
			_os.writeStruct(stClientInfo, 1);
		}
		_os.writeInt(eCompress, 2);
		_os.writeBoolean(bCancelWithReqId, 3);
		_os.popType();
	}
	
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// readShort receives the current shtMarket, which is -1 on a new HeaderInfo, unlike the 0
		// starting values used elsewhere.
		shtMarket = _is.readShort(shtMarket, 0, false);
		stClientInfo = (com.velrodor.taf.protocol.HQSys.ClientInfo) _is.readStruct(cache_stClientInfo, 1, false);
		eCompress = _is.readInt(eCompress, 2, false);
		bCancelWithReqId = _is.readBoolean(bCancelWithReqId, 3, false);
		_jce_double_precision_ = _is.popType();
	}
	
	public void display(StringBuilder _os, int _level) {
	}
	
	/**
	 * The template for tag 1 is an HQSys ClientInfo, matching the field's declared type rather
	 * than the ClientInfo in this package.
	 */
	static com.velrodor.taf.protocol.HQSys.ClientInfo cache_stClientInfo = new com.velrodor.taf.protocol.HQSys.ClientInfo();
    
	static int cache_eCompress = 0;
}
