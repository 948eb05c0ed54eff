/*
 * Holds two maps from integer keys to SIndex records and moves them through JCE tags 1 and 2.
 * writeTo and readFrom treat each map on its own: either one can be null on write and absent on
 * read without affecting the other.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetIndexDataRsp extends JceStruct {
    /**
     * Both static maps serve only as type prototypes for read. The static block puts one entry
     * under key 0 so that the key and value types can be seen.
     */
    static Map<Integer, SIndex> cache_mData = new HashMap();
    static Map<Integer, SIndex> cache_mDataNew = new HashMap();
    public Map<Integer, SIndex> mData = null;
    public Map<Integer, SIndex> mDataNew = null;

    public SGetIndexDataRsp() {
    }

    public SGetIndexDataRsp(Map<Integer, SIndex> mData, Map<Integer, SIndex> mDataNew) {
        this.mData = mData;
        this.mDataNew = mDataNew;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        Map<Integer, SIndex> mData = this.mData;
        // Each map is written only when it is non-null. A struct with just mDataNew set emits tag
        // 2 alone.
        if (mData != null) {
            _os.write(mData, 1);
        }
        Map<Integer, SIndex> mDataNew = this.mDataNew;
        if (mDataNew != null) {
            _os.write(mDataNew, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        // Both tags are read as optional. The raw Map cast relies on the prototype to shape the
        // decoded entries.
        this.mData = (Map) _is.read((Object) cache_mData, 1, false);
        this.mDataNew = (Map) _is.read((Object) cache_mDataNew, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_mData.put(Integer.valueOf(0), new SIndex());
        cache_mDataNew.put(Integer.valueOf(0), new SIndex());
    }
}
