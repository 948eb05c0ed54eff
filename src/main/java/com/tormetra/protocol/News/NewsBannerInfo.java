/*
 * Holds one banner entry. A base news record and a banner type are required tags 0 and 1, and a
 * picture path and a target URL are optional string tags 2 and 3, each omitted when null.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * banner新闻信息
 */
public final class NewsBannerInfo extends JceStruct {
	
	/**
	 * This shared sample tells read to decode tag 0 as a base news record.
	 */
	static NewsBaseInfo cache_baseInfo = new NewsBaseInfo();
	
	/**
	 * 基本信息
	 */
	public NewsBaseInfo baseInfo = null;

	/**
	 * banner类型
	 */
	public int bannerType = 0;

	/**
	 * 图片路径
	 */
	public String picturePath = "";

	/**
	 * 跳转路径
	 */
	public String toUrl = "";

	public NewsBannerInfo() {
	}
	
	public NewsBannerInfo(NewsBaseInfo baseInfo, int bannerType, String picturePath, String toUrl) {
		this.baseInfo = baseInfo;
		this.bannerType = bannerType;
		this.picturePath = picturePath;
		this.toUrl = toUrl;
	}

	@Override
	public void writeTo(JceOutputStream jce){
		jce.pushType(_jce_double_precision_);
		// baseInfo is written with no null check, and readFrom requires tag 0, so every encoded
		// banner must carry its base record.
		jce.writeStruct(baseInfo, 0);
		jce.writeInt(bannerType, 1);
		if (picturePath != null) {
			jce.writeString(picturePath, 2);
		}
		if (toUrl != null) {
			jce.writeString(toUrl, 3);
		}
		jce.popType();
	}

	@Override
	public void readFrom(JceInputStream jce){ 
		jce.pushType();
		this.baseInfo = (NewsBaseInfo) jce.read(cache_baseInfo, 0, true );
		// The banner type is required, so the current field value passed in here is only a
		// placeholder.
		this.bannerType = jce.read(bannerType, 1, true );
		this.picturePath = jce.readString(2, false );
		// Both paths come straight from readString with no default value, so absent tags do not
		// keep their empty-string defaults.
		this.toUrl = jce.readString(3, false );
		this._jce_double_precision_ = jce.popType();
	}

	@Override
	public void display(StringBuilder ret, int num){
	}
}
