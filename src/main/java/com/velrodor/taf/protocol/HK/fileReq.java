/*
 * Carries a start position and a name as a serializable struct, written as tags 0 and 1 and read
 * back with the same tags.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class fileReq extends JceStruct {
	public int nStartPos = 0;
	public String certName = "";
	
	public fileReq() {
	}
	
	public fileReq(int nStartPos, String certName) {
		this.nStartPos = nStartPos;
		this.certName = certName;
	}
	
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeInt(nStartPos, 0);
		_os.writeString(certName, 1);
		_os.popType();
	}
	
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// Both fields are read with the required flag true, unlike the optional reads in the other
		// structs here.
		nStartPos = _is.readInt(nStartPos, 0, true);
		certName = _is.readString(1, true);
		_jce_double_precision_ = _is.popType();
	}
	
	public void display(StringBuilder _os, int _level) {
	}
}
