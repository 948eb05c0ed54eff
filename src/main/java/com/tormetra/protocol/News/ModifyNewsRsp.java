/*
 * Returns the result of a modify request: an error code as required tag 0, and the news id and a
 * message as optional string tags 1 and 2. Either string is left out of the output when it is
 * null.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModifyNewsRsp extends JceStruct {
	
	/**
	 * 错误码
	 */
	public int ret = 0;

	/**
	 * 新闻id
	 */
	public String newsId = "";

	/**
	 * 信息提示
	 */
	public String msgInfo = "";

	public ModifyNewsRsp() {
	}
	
	public ModifyNewsRsp(int ret, String newsId, String msgInfo) {
		this.ret = ret;
		this.newsId = newsId;
		this.msgInfo = msgInfo;
	}

	@Override
	public void writeTo(JceOutputStream jce){
		jce.pushType(_jce_double_precision_);
		jce.writeInt(ret, 0);
		if (newsId != null) {
			jce.writeString(newsId, 1);
		}
		if (msgInfo != null) {
			jce.writeString(msgInfo, 2);
		}
		jce.popType();
	}

	@Override
	public void readFrom(JceInputStream jce){ 
		jce.pushType();
		this.ret = jce.read(ret, 0, true );
		// readString receives no current value, so after a decode both strings reflect only the
		// stream, and absent tags do not keep their empty-string defaults.
		this.newsId = jce.readString(1, false );
		this.msgInfo = jce.readString(2, false );
		this._jce_double_precision_ = jce.popType();
	}

	@Override
	public void display(StringBuilder ret, int num){
	}
}
