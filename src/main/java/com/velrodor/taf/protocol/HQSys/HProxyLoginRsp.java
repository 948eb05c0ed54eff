/*
 * Pairs an info struct (tag 0) with an integer status (tag 1) and a message string (tag 2),
 * encoded by writeTo and decoded by readFrom in that tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HProxyLoginRsp extends JceStruct {
	static HLoginInfo cache_stInfo = new HLoginInfo();
	public HLoginInfo stInfo = null;

	static int cache_eStatus = 0;
	public int eStatus = 0;

	public String sMsg = "";

	public HProxyLoginRsp() {
	}

	public HProxyLoginRsp(HLoginInfo stInfo, int eStatus, String sMsg) {
		this.stInfo = stInfo;
		this.eStatus = eStatus;
		this.sMsg = sMsg;
	}

	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != this.stInfo) {
			_os.writeStruct(this.stInfo, 0);
		}
		_os.writeInt(this.eStatus, 1);
		// Only a null message drops tag 2; the struct and message are guarded, while the status
		// int is written every time.
		if (null != this.sMsg) {
			_os.writeString(this.sMsg, 2);
		}
		_os.popType();
	}

	public void readFrom(JceInputStream _is) {
		_is.pushType();
		this.stInfo = ((HLoginInfo) _is.readStruct(cache_stInfo, 0, false));
		// The current status is passed as the read default, so a reply without tag 1 keeps
		// whatever eStatus already held.
		this.eStatus = _is.readInt(this.eStatus, 1, false);
		this.sMsg = _is.readString(2, false);
		_jce_double_precision_ = _is.popType();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
