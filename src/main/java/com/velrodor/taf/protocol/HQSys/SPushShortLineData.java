/*
 * Wraps a map from integer key to arrays of IC.SShortLineStrategyNew as a one-field JCE struct,
 * tag 1. The element type is the IC package's class, not the SShortLineStrategyNew declared in
 * this package. writeTo skips a null map, and readFrom decodes it optionally through the static
 * prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 短线策略推送协议
 */
public final class SPushShortLineData extends JceStruct {

    /**
     * The 0 key and the one-element array with a blank strategy object exist only to give
     * readObject the key and element types.
     */
    static Map<Integer, com.velrodor.taf.protocol.IC.SShortLineStrategyNew[]> cache_mData = new HashMap<>();

    static {
        cache_mData.put(0, new com.velrodor.taf.protocol.IC.SShortLineStrategyNew[] {new com.velrodor.taf.protocol.IC.SShortLineStrategyNew()});
    }

    public Map<Integer, com.velrodor.taf.protocol.IC.SShortLineStrategyNew[]> mData = null;

    public SPushShortLineData() {
    }

    public SPushShortLineData(Map<Integer, com.velrodor.taf.protocol.IC.SShortLineStrategyNew[]> mData) {
        this.mData = mData;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        if (null != this.mData) {
            // A null map omits tag 1 from the encoding.
            os.writeMap(this.mData, 1);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.mData = (Map<Integer, com.velrodor.taf.protocol.IC.SShortLineStrategyNew[]>) is.readObject(cache_mData, 1, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
