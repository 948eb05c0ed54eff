/*
 * Request carrying a header, a code string, a float price and two int settings, written under tags
 * 0 to 4 and read back under the same tags. The header and code are left out when null, while the
 * price and both ints are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPriceAmountReq extends JceStruct {
	public HeaderInfo stHeader = null;

	public String sCode = "";

	public float fPrice = 0.0f;

	public int eType = 0;

	public int ePushFlag = 0;

	public HPriceAmountReq() {
	}

	public HPriceAmountReq(HeaderInfo stHeader, String sCode, float fPrice, int eType, int ePushFlag) {
		this.stHeader = stHeader;
		this.sCode = sCode;
		this.fPrice = fPrice;
		this.eType = eType;
		this.ePushFlag = ePushFlag;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != this.stHeader) {
			_os.writeStruct(this.stHeader, 0);
		}
		if (null != this.sCode) {
			_os.writeString(this.sCode, 1);
		}
		// fPrice travels as a float, not a double, so both sides must agree on that type under tag
		// 2; changing the field type changes what is written there.
		_os.writeFloat(fPrice, 2);
		_os.writeInt(eType, 3);
		_os.writeInt(ePushFlag, 4);
		_os.popType();
	}

	static HeaderInfo cache_stHeader = new HeaderInfo();

	static int cache_eType = 0;

	static int cache_ePushFlag = 0;

	@Override
	public void readFrom(JceInputStream _is) {
		// Fields are read in tag order 0 to 4, matching writeTo. The price and the two ints pass
		// their current values with false as the required flag.
		_is.pushType();
		this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
		this.sCode = _is.readString(1, false);
		this.fPrice = _is.readFloat(fPrice, 2, false);
		this.eType = _is.readInt(eType, 3, false);
		this.ePushFlag = _is.readInt(ePushFlag, 4, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
