/*
 * Reports server status: a version string under tag 0, an int file data load time under tag 1 and
 * a String-to-String map of other values under tag 2. writeTo drops a null version or map and
 * always writes the int. readFrom reads all three tags as optional: a tag-only read for the
 * string, the current int as fallback, and the static one-entry map as the map type prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器监控信息
 */
public final class ServerMonitorInfo extends JceStruct {
    static Map<String, String> cache_mapOther = new HashMap<String, String>();
    public String sVersion = "";
    public int nFileDataLoadTime = 0;
    public Map<String, String> mapOther = null;

    public ServerMonitorInfo() {
    }

    public ServerMonitorInfo(String sVersion, int nFileDataLoadTime, Map<String, String> mapOther) {
        this.sVersion = sVersion;
        this.nFileDataLoadTime = nFileDataLoadTime;
        this.mapOther = mapOther;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(this._jce_double_precision_);
        // A null version is left out, so the reader finds no tag 0.
        if (null != this.sVersion) {
            os.write(this.sVersion, 0);
        }
        os.write(this.nFileDataLoadTime, 1);
        if (null != this.mapOther) {
            os.write(this.mapOther, 2);
        }
        os.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.sVersion = is.read(0, false);
        this.nFileDataLoadTime = is.read(this.nFileDataLoadTime, 1, false);
        // Passing the map as Object selects the Object overload of read, and the result is cast
        // back to Map without a generic check.
        this.mapOther = (Map) is.read((Object) cache_mapOther, 2, false);
        this._jce_double_precision_ = is.popType();
    }

    static {
        // The seeded entry gives the reader String keys and String values to copy as types.
        String key = "";
        String value = "";
        cache_mapOther.put(key, value);
    }
}
