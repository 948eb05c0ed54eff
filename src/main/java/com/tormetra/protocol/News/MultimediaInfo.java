/*
 * Describes one media file as tags 0 to 4: a type code, file URL, name, size and duration. When
 * reading, only the type and the URL are required.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 多媒体
 */
public final class MultimediaInfo extends JceStruct {
	
	/**
	 * 多媒体类型
	 */
	public int type = 0;

	/**
	 * 文件url
	 */
	public String fileUrl = "";

	/**
	 * 文件名
	 */
	public String name = "";

	/**
	 * 大小
	 */
	public int size = 0;

	/**
	 * 时长
	 */
	public int duration = 0;

	public MultimediaInfo() {
	}
	
	public MultimediaInfo(int type, String fileUrl, String name, int size, int duration) {
		this.type = type;
		this.fileUrl = fileUrl;
		this.name = name;
		this.size = size;
		this.duration = duration;
	}

	@Override
	public void writeTo(JceOutputStream jce){
		jce.pushType(_jce_double_precision_);
		jce.writeInt(type, 0);
		// fileUrl has no null check, matching its required read, so a null URL must not reach
		// writeTo.
		jce.writeString(fileUrl, 1);
		if (name != null) {
			jce.writeString(name, 2);
		}
		// size and duration are always written but read as optional. If either tag is missing,
		// read returns the current field value, which is 0 on a fresh object.
		jce.writeInt(size, 3);
		jce.writeInt(duration, 4);
		jce.popType();
	}

	@Override
	public void readFrom(JceInputStream jce){ 
		jce.pushType();
		this.type = jce.read(type, 0, true );
		this.fileUrl = jce.readString(1, true );
		this.name = jce.readString(2, false );
		this.size = jce.read(size, 3, false );
		this.duration = jce.read(duration, 4, false );
		this._jce_double_precision_ = jce.popType();
	}

	@Override
	public void display(StringBuilder ret, int num){
	}
}
