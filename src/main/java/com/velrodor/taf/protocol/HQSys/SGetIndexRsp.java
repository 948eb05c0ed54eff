/*
 * Carries two maps from integer keys to SIndexNew records as JCE tags 1 and 2. Each map is written
 * only when non-null and read back as optional, and the static block seeds the prototypes that
 * read uses to decode entries.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetIndexRsp extends JceStruct {
    /**
     * Prototype maps for read. Each gets one SIndexNew entry under key 0 in the static block,
     * which shows the value type to decode.
     */
    static Map<Integer, SIndexNew> cache_mData = new HashMap();
    static Map<Integer, SIndexNew> cache_mDataNew = new HashMap();
    public Map<Integer, SIndexNew> mData = null;
    public Map<Integer, SIndexNew> mDataNew = null;

    public SGetIndexRsp() {
    }

    public SGetIndexRsp(Map<Integer, SIndexNew> mData, Map<Integer, SIndexNew> mDataNew) {
        this.mData = mData;
        this.mDataNew = mDataNew;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        Map<Integer, SIndexNew> mData = this.mData;
        // Null maps are skipped independently, so the output may hold tag 1, tag 2, both or
        // neither.
        if (mData != null) {
            _os.write(mData, 1);
        }
        Map<Integer, SIndexNew> mDataNew = this.mDataNew;
        if (mDataNew != null) {
            _os.write(mDataNew, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        // Both tags are optional on read. The unchecked cast depends on the prototype's entry
        // types matching what was written.
        this.mData = (Map) _is.read((Object) cache_mData, 1, false);
        this.mDataNew = (Map) _is.read((Object) cache_mDataNew, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_mData.put(Integer.valueOf(0), new SIndexNew());
        cache_mDataNew.put(Integer.valueOf(0), new SIndexNew());
    }
}
