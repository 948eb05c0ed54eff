/*
 * JCE struct holding a map from int keys to arrays of SShortLineStrategyNew at tag 1, built the
 * same way as SPushLeadBlkInfo. writeTo leaves the tag out when mData is null, and readFrom reads
 * it as optional and replaces mData with the result.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushShortLineData extends JceStruct {
    /**
     * Type sample for decoding: key 0 maps to a one-element array whose entry, made in the static
     * block, names the element type; the map is static and shared.
     */
    static Map<Integer, SShortLineStrategyNew[]> cache_mData = new HashMap();
    public Map<Integer, SShortLineStrategyNew[]> mData = null;

    static {
        SShortLineStrategyNew[] sShortLineStrategyNews = new SShortLineStrategyNew[1];
        sShortLineStrategyNews[0] = new SShortLineStrategyNew();
        cache_mData.put(0, sShortLineStrategyNews);
    }

    public SPushShortLineData() {
    }

    public SPushShortLineData(Map<Integer, SShortLineStrategyNew[]> map) {
        this.mData = map;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        Map<Integer, SShortLineStrategyNew[]> map = this.mData;
        if (map != null) {
            jceOutputStream.writeMap(map, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.mData = (Map) jceInputStream.read((Object) cache_mData, 1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
        
    }
}
