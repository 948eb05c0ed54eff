/*
 * Identifies the installation in upgrade requests with GUID, XUA, device ID, MAC, user ID and an
 * optional string map, encoded as a JCE struct at tags 0 to 5. guid and xua are written
 * unconditionally and read as required; the other fields are optional in both directions.
 */
package com.zalronor.securities.upgrade.check;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户基本信息
 */
public final class UserBaseInfo extends JceStruct {

	public UserBaseInfo() {
	}

	public UserBaseInfo(final String guid, final String xua, final String deviceID, final String mac, final String uid, final Map<String, String> exData) {
		this.guid = guid;
		this.xua = xua;
		this.deviceID = deviceID;
		this.mac = mac;
		this.uid = uid;
		this.exData = exData;
	}

	@Override
	public void writeTo(final JceOutputStream output) {
		output.pushType(this._jce_double_precision_);
		// Written unconditionally, unlike tags 2 to 5, which are skipped when null.
		output.writeString(guid, 0);
		output.writeString(xua, 1);
		if (null != deviceID)
			output.writeString(deviceID, 2);
		if (null != mac)
			output.writeString(mac, 3);
		if (null != uid)
			output.writeString(uid, 4);
		if (null != exData)
			output.writeMap(exData, 5);
		output.popType();
	}

	@Override
	public void display(final StringBuilder sb, final int level) {
	}

	@Override
	public void readFrom(final JceInputStream input) {
		input.pushType();
		guid = input.readString(0, true);
		xua = input.readString(1, true);
		deviceID = input.readString(2, false);
		mac = input.readString(3, false);
		uid = input.readString(4, false);
		// cacheExData is the type template that tells readObject tag 5 is a String-to-String map.
		exData = (java.util.Map<String, String>) input.readObject(cacheExData, 5, false);
		this._jce_double_precision_ = input.popType();
	}

	public String guid = "";
	public String xua = "";
	public String deviceID = "";
	public String mac = "";
	public String uid = "";
	public Map<String, String> exData = null;

	static Map<String, String> cacheExData;

	static {
		// Seeded with one entry so the template exposes its key and value types.
		cacheExData = new HashMap<String, String>();
		final String sExData_0_key = "";
		final String sExData_0_value = "";
		cacheExData.put(sExData_0_key, sExData_0_value);
	}
}
