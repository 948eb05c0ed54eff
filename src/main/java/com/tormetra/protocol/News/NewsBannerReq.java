/*
 * Asks for banners. A user record and a list type are required tags 0 and 1, and an
 * integer-to-string extension map and a version string are optional tags 2 and 3, which writeTo
 * skips when null.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取Banner请求参数
 */
public final class NewsBannerReq extends JceStruct {

	static UserBaseInfo cache_userInfo = new UserBaseInfo();
	/**
	 * This sample map tells read that tag 2 decodes as a map.
	 */
	static Map<Integer, String> cache_extData = new HashMap<Integer, String>();
	static {
		// The single entry, 0 mapped to an empty string, is the only thing in the sample that
		// shows read the key and value types. Removing it would leave nothing to take those types
		// from.
		cache_extData.put(0, "");
	};

	/**
	 * 用户信息
	 */
	public UserBaseInfo userInfo = null;

	/**
	 * 列表类型
	 */
	public int listType = 0;

	/**
	 * 扩展数据
	 */
	public Map<Integer, String> extData = null;

	/**
	 * banner版本
	 */
	public String version = "";

	public NewsBannerReq() {
	}
	
	public NewsBannerReq(UserBaseInfo userInfo, int listType, Map<Integer, String> extData, String version) {
		this.userInfo = userInfo;
		this.listType = listType;
		this.extData = extData;
		this.version = version;
	}

	@Override
	public void writeTo(JceOutputStream jce){
		jce.pushType(_jce_double_precision_);
		jce.writeStruct(userInfo, 0);
		jce.writeInt(listType, 1);
		if (extData != null) {
			jce.writeMap(extData, 2);
		}
		if (version != null) {
			jce.writeString(version, 3);
		}
		jce.popType();
	}

	@Override
	public void readFrom(JceInputStream jce){ 
		jce.pushType();
		this.userInfo = (UserBaseInfo) jce.read(cache_userInfo, 0, true );
		this.listType = jce.read(listType, 1, true );
		// Casting the sample to Object selects the generic read overload. The result is cast back
		// to a raw Map, so the compiler does not check key or value types here.
		this.extData = (Map) jce.read((Object) cache_extData, 2, false );
		this.version = jce.readString(3, false );
		this._jce_double_precision_ = jce.popType();
	}

	@Override
	public void display(StringBuilder ret, int num){
	}
}
