/*
 * Response carrying an array of HMoneyFlow structs at tag 0 and a trade-date string at tag 1. Each
 * field is written only when non-null and read back as optional, so either one may be missing from
 * the encoded data.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MFlowRsp extends JceStruct {
	public HMoneyFlow[] vMFlowList;
	public String tradeDate;

	public MFlowRsp() {
		this.vMFlowList = null;
		this.tradeDate = "";
	}

	public MFlowRsp(HMoneyFlow[] vMFlowList, String tradeDate) {
		this.vMFlowList = null;
		this.tradeDate = "";
		this.vMFlowList = vMFlowList;
		this.tradeDate = tradeDate;
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.pushType(this._jce_double_precision_);
		HMoneyFlow[] flows = this.vMFlowList;
		// The null checks keep writeTo from handing a null reference to the stream, leaving that
		// tag out instead.
		if (flows != null) {
			jceOutputStream.writeArray(flows, 0);
		}
		String date = this.tradeDate;
		if (date != null) {
			jceOutputStream.writeString(date, 1);
		}
		jceOutputStream.popType();
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.pushType();
		// cache_vMFlowList supplies the element type used to decode tag 0.
		this.vMFlowList = jceInputStream.readArray(cache_vMFlowList, 0, false);
		this.tradeDate = jceInputStream.readString(1, false);
		this._jce_double_precision_ = jceInputStream.popType();
	}

	@Override
	public void display(StringBuilder sb, int i) {
	}

	static HMoneyFlow[] cache_vMFlowList;

	static {
		// One default HMoneyFlow is enough for readArray to learn the element type.
		cache_vMFlowList = new HMoneyFlow[1];
		cache_vMFlowList[0] = new HMoneyFlow();
	}
}
