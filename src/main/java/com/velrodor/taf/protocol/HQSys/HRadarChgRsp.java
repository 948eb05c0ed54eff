/*
 * Holds an array of HRadarChg entries at tag 0. writeTo omits the tag for a null array, and
 * readFrom decodes it optionally, taking the element type from the static one-element array built
 * in the static block.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRadarChgRsp extends JceStruct {
	static HRadarChg[] cache_vecChg = new HRadarChg[1];

	static {
		HRadarChg elem = new HRadarChg();
		cache_vecChg[0] = elem;
	}

	public HRadarChg[] vecChg = null;

	public HRadarChgRsp() {
	}

	public HRadarChgRsp(HRadarChg[] vecChg) {
		this.vecChg = vecChg;
	}

	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != this.vecChg) {
			_os.writeArray(this.vecChg, 0);
		}
		_os.popType();
	}

	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.vecChg = _is.readArray(cache_vecChg, 0, false);
		_jce_double_precision_ = _is.popType();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
