/*
 * Builds a request to modify a news item. The user record, the news query record and the operation
 * code are required tags 0 to 2. The list of changed key numbers is optional tag 3, which is left
 * out of the output when null.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

//修改新闻请求
public final class ModifyNewsReq extends JceStruct {
	
	static UserBaseInfo cache_userInfo = new UserBaseInfo();
	static QueryNewsInfo cache_newsInfo = new QueryNewsInfo();
	static int[] cache_vKeyList = {0};
	
	/**
	 * 用户信息
	 */
	public UserBaseInfo userInfo = null;

	/**
	 * 新闻信息
	 */
	public QueryNewsInfo newsInfo = null;

	/**
	 * 操作类型
	 */
	public int operateType = 0;

	/**
	 * 修改的键值列表
	 */
	public int[] vKeyList = null;

	public ModifyNewsReq() {
	}
	
	public ModifyNewsReq(UserBaseInfo userInfo, QueryNewsInfo newsInfo, int operateType, int[] vKeyList) {
		this.userInfo = userInfo;
		this.newsInfo = newsInfo;
		this.operateType = operateType;
		this.vKeyList = vKeyList;
	}

	@Override
	public void writeTo(JceOutputStream jce){
		jce.pushType(_jce_double_precision_);
		jce.writeStruct(userInfo, 0);
		// newsInfo is written with no null check and read back as required, so it must be set
		// before writeTo runs.
		jce.writeStruct(newsInfo, 1);
		jce.writeInt(operateType, 2);
		if (vKeyList != null) {
			// writeIntArray emits the key numbers as a typed int array, matching the int sample
			// that readFrom hands to read for tag 3.
			jce.writeIntArray(vKeyList, 3);
		}
		jce.popType();
	}

	@Override
	public void readFrom(JceInputStream jce){ 
		jce.pushType();
		this.userInfo = (UserBaseInfo) jce.read(cache_userInfo, 0, true );
		this.newsInfo = (QueryNewsInfo) jce.read(cache_newsInfo, 1, true );
		// The current operateType is passed into read, but because tag 2 is required that value is
		// only a placeholder.
		this.operateType = jce.read(operateType, 2, true );
		this.vKeyList = jce.read(cache_vKeyList, 3, false );
		this._jce_double_precision_ = jce.popType();
	}

	@Override
	public void display(StringBuilder ret, int num){
	}
}
