/*
 * Upgrade check reply as a JCE struct with fields at tags 0 to 10: return code, download URL,
 * package size and MD5, title, description, version time, code and name, upgrade type and an extra
 * string map. writeTo always writes the numeric fields and skips any null string or map; readFrom
 * treats every tag as optional.
 */
package com.zalronor.securities.upgrade.check;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class CheckUpgradeRsp extends JceStruct {

	public CheckUpgradeRsp() {
	}

	public CheckUpgradeRsp(final int _ret, final String downURL, final long packageSize, final String packageMd5, final String title, final String upgradeInfo,
			final long verTime, final long verCode, final String verName, final byte upgradeType, final Map<String, String> exInfo) {
		ret = _ret;
		this.downURL = downURL;
		this.packageSize = packageSize;
		this.packageMd5 = packageMd5;
		this.title = title;
		this.upgradeInfo = upgradeInfo;
		this.verTime = verTime;
		this.verCode = verCode;
		this.verName = verName;
		this.upgradeType = upgradeType;
		this.exInfo = exInfo;
	}

	@Override
	public void writeTo(final JceOutputStream output) {
		output.pushType(this._jce_double_precision_);
		output.writeInt(ret, 0);
		if (null != downURL)
			output.writeString(downURL, 1);
		output.writeLong(packageSize, 2);
		if (null != packageMd5)
			output.writeString(packageMd5, 3);
		if (null != title)
			output.writeString(title, 4);
		if (null != upgradeInfo)
			output.writeString(upgradeInfo, 5);
		output.writeLong(verTime, 6);
		output.writeLong(verCode, 7);
		if (null != verName)
			output.writeString(verName, 8);
		output.writeByte(upgradeType, 9);
		if (null != exInfo)
			output.writeMap(exInfo, 10);
		output.popType();
	}

	@Override
	public void display(final StringBuilder sb, final int level) {
	}

	@Override
	public void readFrom(final JceInputStream input) {
		input.pushType();
		// Numeric reads pass the current value as the fallback, so a missing tag keeps the field
		// default; for example, ret stays 0.
		ret = input.readInt(ret, 0, false);
		downURL = input.readString(1, false);
		packageSize = input.readLong(packageSize, 2, false);
		packageMd5 = input.readString(3, false);
		title = input.readString(4, false);
		upgradeInfo = input.readString(5, false);
		verTime = input.readLong(verTime, 6, false);
		verCode = input.readLong(verCode, 7, false);
		verName = input.readString(8, false);
		upgradeType = input.readByte(upgradeType, 9, false);
		// cacheExInfo tells readObject to decode tag 10 as a String-to-String map.
		exInfo = (java.util.Map<String, String>) input.readObject(cacheExInfo, 10, false);
		this._jce_double_precision_ = input.popType();
	}

	public int ret = 0;
	public String downURL = "";
	public long packageSize = 0L;
	public String packageMd5 = "";
	public String title = "";
	public String upgradeInfo = "";
	public long verTime = 0;
	public long verCode = 0L;
	public String verName = "";
	/**
	 * UpgradeService treats 1 as a forced upgrade and any other value as optional.
	 */
	public byte upgradeType = (byte) 0;
	public Map<String, String> exInfo = null;

	static Map<String, String> cacheExInfo;

	static {
		// Seeded with one entry so the template map shows the decoder its key and value types.
		cacheExInfo = new HashMap<String, String>();
		final String sExInfo_0_key = "";
		final String sExInfo_0_value = "";
		cacheExInfo.put(sExInfo_0_key, sExInfo_0_value);
	}
}
