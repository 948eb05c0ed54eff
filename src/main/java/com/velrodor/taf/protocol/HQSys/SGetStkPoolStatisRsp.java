/*
 * Carries a nested map, from integer keys to maps of string names to float values, as JCE tag 1.
 * It is written when non-null and read back as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetStkPoolStatisRsp extends JceStruct {
    /**
     * The read prototype has to describe both nesting levels. The static block therefore puts an
     * inner map holding one float entry under outer key 0.
     */
    static Map<Integer, Map<String, Float>> cache_mData = new HashMap();
    public Map<Integer, Map<String, Float>> mData = null;

    static {
        HashMap hashMap = new HashMap();
        hashMap.put("", Float.valueOf(0.0f));
        cache_mData.put(0, hashMap);
    }

    public SGetStkPoolStatisRsp() {
    }

    public SGetStkPoolStatisRsp(Map<Integer, Map<String, Float>> mData) {
        this.mData = mData;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        Map<Integer, Map<String, Float>> map = this.mData;
        if (map != null) {
            // The whole nested map goes out under the single tag 1, with the inner maps encoded
            // inside it.
            _os.write(map, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        // Optional read of tag 1. The unchecked cast trusts the two-level prototype to shape the
        // inner maps.
        this.mData = (Map) _is.read((Object) cache_mData, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
