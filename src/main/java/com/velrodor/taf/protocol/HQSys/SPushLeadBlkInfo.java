/*
 * Wraps a map from integer key to arrays of IC.SLeadBlkInfo as a single-field JCE struct under tag
 * 1. writeTo skips the map when it is null, and readFrom decodes it through readObject using the
 * static prototype. The type value popped at the end of a read is kept for the next write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 领涨板块推送
 */
public final class SPushLeadBlkInfo extends JceStruct {

    /**
     * A one-element array holding a blank SLeadBlkInfo, placed under key 0, gives readObject the
     * element type for each map value.
     */
    static Map<Integer, com.velrodor.taf.protocol.IC.SLeadBlkInfo[]> cache_mData = new HashMap<>();

    static {
        cache_mData.put(0, new com.velrodor.taf.protocol.IC.SLeadBlkInfo[] {new com.velrodor.taf.protocol.IC.SLeadBlkInfo()});
    }

    public Map<Integer, com.velrodor.taf.protocol.IC.SLeadBlkInfo[]> mData = null;

    public SPushLeadBlkInfo() {
    }

    public SPushLeadBlkInfo(Map<Integer, com.velrodor.taf.protocol.IC.SLeadBlkInfo[]> mData) {
        this.mData = mData;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Writing pushes whatever _jce_double_precision_ holds, which is the value stored by the
        // last readFrom on this object, if any.
        os.pushType(_jce_double_precision_);
        if (null != this.mData) {
            os.writeMap(this.mData, 1);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.mData = (Map<Integer, com.velrodor.taf.protocol.IC.SLeadBlkInfo[]>) is.readObject(cache_mData, 1, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
