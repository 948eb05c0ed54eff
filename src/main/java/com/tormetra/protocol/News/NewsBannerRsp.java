/*
 * Returns banners. An error code is required tag 0, followed by an optional array of banner
 * entries, a version string and a message as tags 1 to 3, and writeTo skips each of these when
 * null.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 新闻banner返回
 */
public final class NewsBannerRsp extends JceStruct {

	/**
	 * This one-element sample tells read that tag 1 holds an array of banner entries.
	 */
	static NewsBannerInfo[] cache_vBannerList = {
		new NewsBannerInfo(),
	};

	/**
	 * 错误码
	 */
	public int ret = 0;

	/**
	 * banner消息列表
	 */
	public NewsBannerInfo[] vBannerList = null;

	/**
	 * 版本号
	 */
	public String bannerVersion = "";

	/**
	 * 信息提示
	 */
	public String msgInfo = "";

	public NewsBannerRsp() {
	}
	
	public NewsBannerRsp(int ret, NewsBannerInfo[] vBannerList, String bannerVersion, String msgInfo) {
		this.ret = ret;
		this.vBannerList = vBannerList;
		this.bannerVersion = bannerVersion;
		this.msgInfo = msgInfo;
	}

	@Override
	public void writeTo(JceOutputStream jce){
		jce.pushType(_jce_double_precision_);
		jce.writeInt(ret, 0);
		// A null list is omitted, and readFrom accepts that because tag 1 is optional there.
		if (vBannerList != null) {
			jce.writeArray(vBannerList, 1);
		}
		if (bannerVersion != null) {
			jce.writeString(bannerVersion, 2);
		}
		if (msgInfo != null) {
			jce.writeString(msgInfo, 3);
		}
		jce.popType();
	}

	@Override
	public void readFrom(JceInputStream jce){ 
		jce.pushType();
		// Only the error code is required, so a reply carrying just tag 0 still decodes.
		this.ret = jce.read(ret, 0, true );
		this.vBannerList = jce.read(cache_vBannerList, 1, false );
		// bannerVersion and msgInfo are taken directly from readString, so for an absent tag its
		// result replaces the empty-string defaults.
		this.bannerVersion = jce.readString(2, false );
		this.msgInfo = jce.readString(3, false );
		this._jce_double_precision_ = jce.popType();
	}

	@Override
	public void display(StringBuilder ret, int num){
	}
}
