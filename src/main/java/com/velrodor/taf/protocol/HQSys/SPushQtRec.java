/*
 * Wraps a map from String key to quote records as a single-field JCE struct under tag 1. It uses
 * the IC package's SQtRec, not the SQtRec class declared in this same package, so the two must not
 * be swapped.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 行情记录推送
 */
public final class SPushQtRec extends JceStruct {

    /**
     * The prototype entry tells readObject to decode String keys and IC.SQtRec values.
     */
    static Map<String, com.velrodor.taf.protocol.IC.SQtRec> cache_mData = new HashMap<>();

    static {
        cache_mData.put("", new com.velrodor.taf.protocol.IC.SQtRec());
    }

    public Map<String, com.velrodor.taf.protocol.IC.SQtRec> mData = null;

    public SPushQtRec() {
    }

    public SPushQtRec(Map<String, com.velrodor.taf.protocol.IC.SQtRec> mData) {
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
        // Unchecked cast; the element types come from cache_mData.
        this.mData = (Map<String, com.velrodor.taf.protocol.IC.SQtRec>) is.readObject(cache_mData, 1, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
