/*
 * Returns the underlying dictionary as a map from an Integer key to an array of
 * HOptionUnderlyingDictInfo, serialized as one map under tag 0. writeTo skips the tag when the map
 * is null. readFrom decodes it through readObject, using a static prototype map whose single entry
 * supplies the key and value types.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 标的券字典返回
 */
public final class HOptionUnderlyingDictRsp extends JceStruct {

    /**
     * The entry with key 0 and a one-element array serves only as a type template for readObject.
     * It is not reply data, and it is shared by all instances.
     */
    static Map<Integer, HOptionUnderlyingDictInfo[]> cache_mapDict;

    static {
        cache_mapDict = new HashMap<Integer, HOptionUnderlyingDictInfo[]>();
        Integer key = 0;
        HOptionUnderlyingDictInfo[] value = new HOptionUnderlyingDictInfo[1];
        value[0] = new HOptionUnderlyingDictInfo();
        cache_mapDict.put(key, value);
    }

    /** 标的券字典基本信息 */
    public Map<Integer, HOptionUnderlyingDictInfo[]> mapDict = null;

    public HOptionUnderlyingDictRsp() {
    }

    public HOptionUnderlyingDictRsp(Map<Integer, HOptionUnderlyingDictInfo[]> mapDict) {
        this.mapDict = mapDict;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (this.mapDict != null) {
            _os.writeMap(this.mapDict, 0);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // readObject is given cache_mapDict as the template, and its result is cast to the map
        // type without a checked conversion. The key and element types come from that template.
        this.mapDict = (Map<Integer, HOptionUnderlyingDictInfo[]>) _is.readObject(cache_mapDict, 0, false);
        _jce_double_precision_ = _is.popType();
    }
}
