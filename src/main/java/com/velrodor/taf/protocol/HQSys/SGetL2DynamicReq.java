/*
 * Holds a paged request with a time value, a page size and a filter map from string keys to string
 * arrays, encoded as JCE tags 1 to 3. Unlike the other requests, it carries no client descriptor
 * and uses no tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetL2DynamicReq extends JceStruct {
    /**
     * Prototype for reading tag 3. The static block gives it one placeholder entry whose sole role
     * is to show a String key and a String-array value.
     */
    static Map<String, String[]> cache_mapFilterType = new HashMap();
    public int iTime = 0;
    public int iPageSize = 0;
    public Map<String, String[]> mapFilterType = null;

    static {
        String[] strArr = new String[1];
        strArr[0] = "";
        cache_mapFilterType.put("", strArr);
    }

    public SGetL2DynamicReq() {
    }

    public SGetL2DynamicReq(int iTime, int iPageSize, Map<String, String[]> mapFilterType) {
        this.iTime = iTime;
        this.iPageSize = iPageSize;
        this.mapFilterType = mapFilterType;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Both ints are always written, including zero, while the filter map is written only when
        // non-null.
        _os.write(this.iTime, 1);
        _os.write(this.iPageSize, 2);
        Map<String, String[]> map = this.mapFilterType;
        if (map != null) {
            _os.write(map, 3);
        }
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        // All three tags are optional. The two ints pass their current values as the fallback when
        // their tag is missing.
        this.iTime = _is.read(this.iTime, 1, false);
        this.iPageSize = _is.read(this.iPageSize, 2, false);
        this.mapFilterType = (Map) _is.read((Object) cache_mapFilterType, 3, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
