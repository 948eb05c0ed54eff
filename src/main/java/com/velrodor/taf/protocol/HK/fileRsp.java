/*
 * Holds an error number, error text and a byte array as a serializable struct with tags 0, 1 and
 * 2. The text and the array are left out when writing if they are null.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class fileRsp extends JceStruct {
	public int error_no = 0;
	public String error_info = "";
	public byte[] cert_content = null;
	
	public fileRsp() {
	}
	
	public fileRsp(int error_no, String error_info, byte[] cert_content) {
		this.error_no = error_no;
		this.error_info = error_info;
		this.cert_content = cert_content;
	}
	
	/**
	 * A static one-byte array handed to readByteArray as the template for tag 2 and shared by
	 * every instance.
	 */
	static byte[] cache_cert_content;
    
	static {
        cache_cert_content = new byte[1];
        cache_cert_content[0] = 0;
    }
	
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeInt(error_no, 0);
		if (null != error_info) {
			_os.writeString(error_info, 1);
		}
		if (null != cert_content) {
			_os.writeByteArray(cert_content, 2);
		}
		_os.popType();
	}
	
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		error_no = _is.readInt(error_no, 0, false);
		error_info = _is.readString(1, false);
		cert_content = _is.readByteArray(cache_cert_content, 2, false);
		_jce_double_precision_ = _is.popType();
	}
	
	public void display(StringBuilder _os, int _level) {
	}
}
