/*
 * Carries an optional HeaderInfo at tag 0 and a short array at tag 2, encoded in JCE form. Neither
 * method uses tag 1. When reading, the array is the one required field.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockDictReq extends JceStruct {

	static HeaderInfo cache_stHeader = new HeaderInfo();
	/**
	 * Filled with one zero element by the static block below, and passed to readShortArray as its
	 * prototype argument.
	 */
	static short[] cache_vSetcode;

	public HeaderInfo stHeader = null;
	public short[] vSetcode = null;

	public HStockDictReq() {

	}

	public HStockDictReq(HeaderInfo stHeader, short[] vSetcode) {
		this.stHeader = stHeader;
		this.vSetcode = vSetcode;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		// A null header leaves tag 0 out, and readFrom reads it as optional.
		if (null != stHeader) {
			_os.writeStruct(stHeader, 0);
		}
		_os.writeShortArray(vSetcode, 2);
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
		// Required: a stream without tag 2 fails to decode, so a request always carries the array.
		this.vSetcode = _is.readShortArray(cache_vSetcode, 2, true);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level) {

	}

	static {
		// Runs at class initialization, before readFrom can be called, so the prototype is never
		// null when used.
		cache_vSetcode = new short[1];
		short setcode = 0;
		cache_vSetcode[0] = setcode;
	}

}
