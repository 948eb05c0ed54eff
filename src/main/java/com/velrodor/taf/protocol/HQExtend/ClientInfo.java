/*
 * Carries a byte-array identifier and a string as a struct with optional tags 0 and 1; each is
 * skipped on write when null.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ClientInfo extends JceStruct {
	/**
	 * GUID，用户标识
	 */
	public byte[] vGuid = null;
	
	public String sXua = "";
	
	public ClientInfo() {
	}
	
	public ClientInfo(byte[] vGuid, String sXua) {
		this.vGuid = vGuid;
		this.sXua = sXua;
	}
	
	/**
	 * A static one-byte array handed to readByteArray as the template for tag 0 and shared by
	 * every instance.
	 */
	static byte[] cache_vGuid;
    
	static {
        cache_vGuid = new byte[1];
        cache_vGuid[0] = 0;
    }
	
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != vGuid) {
			_os.writeByteArray(vGuid, 0);
		}
		if (null != sXua) {
			_os.writeString(sXua, 1);
		}
		_os.popType();
	}
	
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		vGuid = _is.readByteArray(cache_vGuid, 0, false);
		sXua = _is.readString(1, false);
		_jce_double_precision_ = _is.popType();
	}
	
	public void display(StringBuilder _os, int _level) {
	}
}
