/*
 * A record of two strings and a string-to-string map, written under JCE tags 1, 2 and 3 and read
 * back in that same order. All three are optional on both sides: writeTo leaves out nulls, and
 * readFrom passes false for every tag. The static cache_mField, holding one entry set in the
 * static block, is only the type template the reader decodes tag 3 against.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SIndexConf extends JceStruct {
    static Map<String, String> cache_mField = new HashMap<>();
    public String sCategory = "";
    public String sCode = "";
    /**
     * Left null by the no-argument constructor, so a fresh instance writes only tags 1 and 2 until
     * a map is set.
     */
    public Map<String, String> mField = null;
    public SIndexConf() {
    }

    public SIndexConf(String sCategory, String sCode, Map<String, String> mField) {
        this.sCategory = sCategory;
        this.sCode = sCode;
        this.mField = mField;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.sCategory) {
            _os.writeString(this.sCategory, 1);
        }
        if (null != this.sCode) {
            _os.writeString(this.sCode, 2);
        }
        if (null != this.mField) {
            _os.writeMap(this.mField, 3);
        }
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.sCategory = _is.read(1, false);
        this.sCode = _is.read(2, false);
        this.mField = (Map) _is.read((Object) cache_mField, 3, false);
        _jce_double_precision_ = _is.popType();
    }

    static {
        cache_mField.put("", "");
    }
}
