/*
 * Response pairing a buy-side and a sell-side HPankouRadio under tags 1 and 2, with no tag 0.
 * writeTo omits whichever side is null, and readFrom reads both back through static templates.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPankouRadioRsp extends JceStruct {
	public HPankouRadio stBuyInfo = null;

	public HPankouRadio stSellInfo = null;

	public HPankouRadioRsp() {
	}

	public HPankouRadioRsp(HPankouRadio stBuyInfo, HPankouRadio stSellInfo) {
		this.stBuyInfo = stBuyInfo;
		this.stSellInfo = stSellInfo;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		// Each side is skipped independently, so the stream may hold tag 1 without tag 2, tag 2
		// without tag 1, or neither.
		if (null != this.stBuyInfo) {
			_os.writeStruct(this.stBuyInfo, 1);
		}
		if (null != this.stSellInfo) {
			_os.writeStruct(this.stSellInfo, 2);
		}
		_os.popType();
	}

	/**
	 * Both templates are static, built once and shared by every instance and every readFrom call.
	 */
	static HPankouRadio cache_stBuyInfo = new HPankouRadio();

	static HPankouRadio cache_stSellInfo = new HPankouRadio();

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.stBuyInfo = (HPankouRadio) _is.readStruct(cache_stBuyInfo, 1, false);
		this.stSellInfo = (HPankouRadio) _is.readStruct(cache_stSellInfo, 2, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
