/*
 * Carries one map from integer keys to SIndexNew records as JCE tag 1, written only when non-null
 * and read back as optional using a seeded prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetRtMinIndexRsp extends JceStruct {
    /**
     * The static block adds one entry under key 0, so read can see the SIndexNew value type for
     * tag 1.
     */
    static Map<Integer, SIndexNew> cache_mData = new HashMap();
    public Map<Integer, SIndexNew> mData = null;

    public SGetRtMinIndexRsp() {
    }

    public SGetRtMinIndexRsp(Map<Integer, SIndexNew> mData) {
        this.mData = mData;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        Map<Integer, SIndexNew> mData = this.mData;
        if (mData != null) {
            _os.write(mData, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        // Optional read of tag 1. The raw Map result is cast without checks, so the prototype's
        // types decide what the entries become.
        this.mData = (Map) _is.read((Object) cache_mData, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_mData.put(Integer.valueOf(0), new SIndexNew());
    }
}
