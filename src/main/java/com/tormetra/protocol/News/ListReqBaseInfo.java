/*
 * Carries a user record and an optional array of strings for a list request. writeTo encodes them
 * as tags 0 and 1, and readFrom decodes the same tags.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 列表请求基础信息
 */
public final class ListReqBaseInfo extends JceStruct {

	static UserBaseInfo cache_userInfo = new UserBaseInfo();
	/**
	 * This one-element sample is handed to read so that read knows tag 1 holds an array of
	 * strings.
	 */
	static String[] cache_vNewsList = {""};

	public UserBaseInfo userInfo = null;
	public String[] vNewsList = null;

	public ListReqBaseInfo() {
	}
	
	public ListReqBaseInfo(UserBaseInfo userInfo, String[] vNewsList) {
		this.userInfo = userInfo;
		this.vNewsList = vNewsList;
	}

	@Override
	public void writeTo(JceOutputStream jce){
		jce.pushType(_jce_double_precision_);
		jce.writeStruct(userInfo, 0);
		// A null array is left out of the output. Because readFrom reads tag 1 as optional, a
		// stream without it is still accepted.
		if (vNewsList != null) {
			jce.writeArray(vNewsList, 1);
		}
		jce.popType();
	}

	@Override
	public void readFrom(JceInputStream jce){ 
		jce.pushType();
		// Tag 0 is read as required, so a stream without the user record is rejected here instead
		// of leaving userInfo null.
		this.userInfo = (UserBaseInfo) jce.read(cache_userInfo, 0, true );
		this.vNewsList = jce.read(cache_vNewsList, 1, false );
		this._jce_double_precision_ = jce.popType();
	}

	@Override
	public void display(StringBuilder ret, int num){
	}
}
