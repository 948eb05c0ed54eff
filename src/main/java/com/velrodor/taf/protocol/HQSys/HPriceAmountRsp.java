/*
 * Response carrying an int type, a float price and an array of HPriceAmount entries under tags 0
 * to 2; the array is left out of the stream when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPriceAmountRsp extends JceStruct {
	public int eType = 0;

	public float fPrice = 0.0f;

	public HPriceAmount[] vOrder = null;

	public HPriceAmountRsp() {
	}

	public HPriceAmountRsp(int eType, float fPrice, HPriceAmount[] vOrder) {
		this.eType = eType;
		this.fPrice = fPrice;
		this.vOrder = vOrder;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		// The type is always written, even when it still holds the default 0.
		_os.writeInt(eType, 0);
		_os.writeFloat(fPrice, 1);
		if (null != this.vOrder) {
			_os.writeArray(this.vOrder, 2);
		}
		_os.popType();
	}

	static int cache_eType = 0;

	/**
	 * One-element template filled with a fresh HPriceAmount in the static block and passed to
	 * readArray; vOrder receives the array that readArray returns.
	 */
	static HPriceAmount[] cache_vOrder = new HPriceAmount[1];
	static {
		cache_vOrder[0] = new HPriceAmount();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.eType = _is.readInt(eType, 0, false);
		this.fPrice = _is.readFloat(fPrice, 1, false);
		this.vOrder = _is.readArray(cache_vOrder, 2, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
