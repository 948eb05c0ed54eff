/*
 * JCE struct holding a map from int keys to SLeadBlkInfo arrays at tag 1. A null map is not
 * written, and readFrom reads tag 1 as optional and replaces mData with the decoded map.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushLeadBlkInfo extends JceStruct {
    /**
     * Type sample for the reader: one entry whose key 0 and single SLeadBlkInfo, set in the static
     * block, only show the key and element types; it is shared by all instances.
     */
    static Map<Integer, SLeadBlkInfo[]> cache_mData = new HashMap();
    public Map<Integer, SLeadBlkInfo[]> mData = null;

    static {
        SLeadBlkInfo[] sLeadBlkInfos = new SLeadBlkInfo[1];
        sLeadBlkInfos[0] = new SLeadBlkInfo();
        cache_mData.put(0, sLeadBlkInfos);
    }

    public SPushLeadBlkInfo() {
    }

    public SPushLeadBlkInfo(Map<Integer, SLeadBlkInfo[]> map) {
        this.mData = map;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        Map<Integer, SLeadBlkInfo[]> map = this.mData;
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
