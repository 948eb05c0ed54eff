/*
 * Ties a market integer (tag 1) and a code string (tag 2) to a nested RadarChg struct (tag 3) from
 * another protocol package. Tag 0 is unused, and writeTo skips the string and the struct when they
 * are null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.RadarData.RadarChg;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRadarChg extends JceStruct {
	public int iMarket = 0;

	public String sCode = "";

	static RadarChg cache_stChg = new RadarChg();
	public RadarChg stChg = null;

	public HRadarChg() {
	}

	public HRadarChg(int iMarket, String sCode, RadarChg stChg) {
		this.iMarket = iMarket;
		this.sCode = sCode;
		this.stChg = stChg;
	}

	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeInt(this.iMarket, 1);
		if (null != this.sCode) {
			_os.writeString(this.sCode, 2);
		}
		if (null != this.stChg) {
			_os.writeStruct(this.stChg, 3);
		}
		_os.popType();
	}

	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.iMarket = _is.readInt(this.iMarket, 1, false);
		this.sCode = _is.readString(2, false);
		// The static cache_stChg instance tells readStruct which type to build for tag 3, and the
		// cast to RadarChg relies on that.
		this.stChg = ((RadarChg) _is.readStruct(cache_stChg, 3, false));
		_jce_double_precision_ = _is.popType();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
