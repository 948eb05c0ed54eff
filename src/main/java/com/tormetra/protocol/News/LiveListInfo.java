/*
 * Bundles one live entry under tags 0 to 3: a required base record, an optional raw byte payload,
 * an optional array of related base records and an optional media descriptor. writeTo omits each
 * optional field that is null, and readFrom reads those same tags as optional, so either side may
 * leave them out. The four static cache objects are only samples that tell read which type each
 * tag decodes to.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LiveListInfo extends JceStruct {

	static NewsBaseInfo cache_baseInfo = new NewsBaseInfo();
	static byte[] cache_liveContent = {0};
	static NewsBaseInfo[] cache_vList = {
		new NewsBaseInfo(),
	};
	static MultimediaInfo cache_mutilmediaInfo = new MultimediaInfo();
	
	/**
	 * 基本信息
	 */
	public NewsBaseInfo baseInfo = null;

	/**
	 * 内容
	 */
	public byte[] liveContent = null;

	/**
	 * 列表
	 */
	public NewsBaseInfo[] vList = null;

	/**
	 * 直播中的多媒体信息
	 */
	public MultimediaInfo mutilmediaInfo = null;

	public LiveListInfo() {
	}
	
	public LiveListInfo(NewsBaseInfo baseInfo, byte[] liveContent, NewsBaseInfo[] vList, MultimediaInfo mutilmediaInfo) {
		this.baseInfo = baseInfo;
		this.liveContent = liveContent;
		this.vList = vList;
		this.mutilmediaInfo = mutilmediaInfo;
	}

	@Override
	public void writeTo(JceOutputStream jce){
		// pushType and popType bracket the fields and must stay paired. readFrom stores the popped
		// value back into the field, so a decoded object is encoded again with the same setting.
		jce.pushType(_jce_double_precision_);
		jce.writeStruct(baseInfo, 0);
		if (liveContent != null) {
			jce.writeByteArray(liveContent, 1);
		}
		if (vList != null) {
			jce.writeArray(vList, 2);
		}
		if (mutilmediaInfo != null) {
			jce.writeStruct(mutilmediaInfo, 3);
		}
		jce.popType();
	}

	@Override
	public void readFrom(JceInputStream jce){ 
		jce.pushType();
		this.baseInfo = (NewsBaseInfo) jce.read(cache_baseInfo, 0, true );
		this.liveContent = jce.read(cache_liveContent, 1, false );
		this.vList = jce.read(cache_vList, 2, false );
		this.mutilmediaInfo = (MultimediaInfo) jce.read(cache_mutilmediaInfo, 3, false );
		this._jce_double_precision_ = jce.popType();
	}

	@Override
	public void display(StringBuilder ret, int num){
	}
}
