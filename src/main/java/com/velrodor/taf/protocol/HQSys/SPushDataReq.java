/*
 * Holds a map from String key to SIndex as a JCE struct with one optional field, tag 1, written in
 * writeTo and decoded in readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 指数推送请求
 */
public final class SPushDataReq extends JceStruct {

    /**
     * Its single entry serves only to show readObject the key and value types to build.
     */
    static Map<String, SIndex> cache_mData = new HashMap<>();

    static {
        cache_mData.put("", new SIndex());
    }

    public Map<String, SIndex> mData = null;

    public SPushDataReq() {
    }

    public SPushDataReq(Map<String, SIndex> mData) {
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
        // The cast is unchecked; the decoded types come from the prototype passed in, not from the
        // generic declaration.
        this.mData = (Map<String, SIndex>) is.readObject(cache_mData, 1, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
