/*
 * Holds a live-list response under tags 0, 1 and 2: an error code, an array of live entries and a
 * message string.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LiveListRsp extends JceStruct {

	static LiveListInfo[] cache_vList = {
		new LiveListInfo(),
	};
	
	/**
	 * 错误码
	 */
	public int ret = 0;

	/**
	 * 直播列表
	 */
	public LiveListInfo[] vList = null;

	/**
	 * 信息提示
	 */
	public String msgInfo = "";

	public LiveListRsp() {
	}
	
	public LiveListRsp(int ret, LiveListInfo[] vList, String msgInfo) {
		this.ret = ret;
		this.vList = vList;
		this.msgInfo = msgInfo;
	}

	@Override
	public void writeTo(JceOutputStream jce){
		jce.pushType(_jce_double_precision_);
		jce.writeInt(ret, 0);
		// vList is written with no null check and is read back as required, so it must be set,
		// even to an empty array, before encoding.
		jce.writeArray(vList, 1);
		if (msgInfo != null) {
			jce.writeString(msgInfo, 2);
		}
		jce.popType();
	}

	@Override
	public void readFrom(JceInputStream jce){ 
		jce.pushType();
		this.ret = jce.read(ret, 0, true );
		this.vList = jce.read(cache_vList, 1, true );
		// readString gets no default value, so after a decode msgInfo holds whatever readString
		// yields for tag 2, not the empty-string default.
		this.msgInfo = jce.readString(2, false );
		this._jce_double_precision_ = jce.popType();
	}

	@Override
	public void display(StringBuilder ret, int num){
	}
}
