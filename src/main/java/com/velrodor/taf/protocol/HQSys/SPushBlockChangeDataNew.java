/*
 * Wraps a map from integer key to arrays of IC.SBlockChange as a JCE struct with one field, tag 1.
 * writeTo emits the map only when it is non-null. readFrom decodes it with the optional flag,
 * typed by the static prototype map. It keeps the value popped from the stream in
 * _jce_double_precision_ for the next write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 板块异动推送协议
 */
public final class SPushBlockChangeDataNew extends JceStruct {

    /**
     * The 0 key and the one-element array holding a blank SBlockChange only describe the key and
     * element types to readObject.
     */
    static Map<Integer, com.velrodor.taf.protocol.IC.SBlockChange[]> cache_mData = new HashMap<>();

    static {
        cache_mData.put(0, new com.velrodor.taf.protocol.IC.SBlockChange[] {new com.velrodor.taf.protocol.IC.SBlockChange()});
    }

    public Map<Integer, com.velrodor.taf.protocol.IC.SBlockChange[]> mData = null;

    public SPushBlockChangeDataNew() {
    }

    public SPushBlockChangeDataNew(Map<Integer, com.velrodor.taf.protocol.IC.SBlockChange[]> mData) {
        this.mData = mData;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        if (null != this.mData) {
            os.writeMap(this.mData, 1);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.mData = (Map<Integer, com.velrodor.taf.protocol.IC.SBlockChange[]>) is.readObject(cache_mData, 1, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
