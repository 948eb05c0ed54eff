/*
 * A JCE request header with a byte-array GUID under tag 1 and a string under tag 2. A null field
 * is left out on write, and on read both tags are optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求头
 * 
 */
public final class FHeaderInfo extends JceStruct {

	/**
	 * A one-element byte array built once and passed to read so that the byte-array form of read
	 * is used; its contents are not copied into the result by this class.
	 */
	static byte[] cache_vGuid;
	static {
		cache_vGuid = new byte[1];
		cache_vGuid[0] = 0;
	}

	public byte[] vGuid = null;// 用户标识GUID，表征用户的唯一标记
	public String sXua = "";// XUA，用户信息及客户端设备信息

	public FHeaderInfo() {

	}

	public FHeaderInfo(byte[] vGuid, String sXua) {
		this.vGuid = vGuid;
		this.sXua = sXua;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		// A null vGuid or sXua is not written at all, so the reader finds that tag absent.
		if (null != vGuid) {
			_os.write(vGuid, 1);
		}
		if (null != sXua) {
			_os.write(sXua, 2);
		}
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		vGuid = _is.read(cache_vGuid, 1, false);
		sXua = _is.readString(2, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}

}
