/*
 * Pairs a time int at tag 1 with a string-to-string map at tag 2, serialized in the JCE tagged
 * format. writeTo always writes the int but skips a null map. readFrom keeps iTime when tag 1 is
 * missing and decodes tag 2 against the static cache_mField template, whose one entry, set in the
 * static block, only fixes the key and value types.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SL2DynamicData extends JceStruct {
    static Map<String, String> cache_mField = new HashMap<>();
    public int iTime = 0;
    public Map<String, String> mField = null;

    public SL2DynamicData() {
    }

    public SL2DynamicData(int iTime, Map<String, String> mField) {
        this.iTime = iTime;
        this.mField = mField;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.iTime, 1);
        if (null != this.mField) {
            _os.writeMap(this.mField, 2);
        }
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.iTime = _is.read(this.iTime, 1, false);
        // The raw cast assigns the decoded map without checking its entry types.
        this.mField = (Map) _is.read((Object) cache_mField, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    static {
        cache_mField.put("", "");
    }
}
