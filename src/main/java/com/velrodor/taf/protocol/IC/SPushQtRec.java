/*
 * JCE struct holding a map from string keys to SQtRec values at tag 1. The map is written only
 * when non-null, and readFrom reads it as optional, replacing mData.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushQtRec extends JceStruct {
    /**
     * Sample map whose one entry, added in the static block, serves only to show the reader a
     * String key type and an SQtRec value type.
     */
    static Map<String, SQtRec> cache_mData = new HashMap();
    public Map<String, SQtRec> mData = null;

    static {
        cache_mData.put("", new SQtRec());
    }

    public SPushQtRec() {
    }

    public SPushQtRec(Map<String, SQtRec> map) {
        this.mData = map;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        Map<String, SQtRec> map = this.mData;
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
