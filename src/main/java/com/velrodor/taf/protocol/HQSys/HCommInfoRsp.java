/*
 * Holds a response map from string keys to string-to-string maps as the single optional tag 0. A
 * null map is left out on write, and an absent tag leaves the field null after read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HCommInfoRsp extends JceStruct {
    static Map<String, Map<String, String>> cache_mapCommInfo = new HashMap();
    public Map<String, Map<String, String>> mapCommInfo = null;

    static {
        Map hashMap = new HashMap();
        hashMap.put("", "");
        cache_mapCommInfo.put("", hashMap);
    }

    public HCommInfoRsp() {
    }

    public HCommInfoRsp(Map<String, Map<String, String>> mapCommInfo) {
        this.mapCommInfo = mapCommInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        if (this.mapCommInfo != null) {
            jceOutputStream.writeMap(this.mapCommInfo, 0);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.mapCommInfo = (Map) jceInputStream.read((Object) cache_mapCommInfo, 0, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
