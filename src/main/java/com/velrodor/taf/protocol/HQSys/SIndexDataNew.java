/*
 * Holds a market short, a code, a date, a time and a name, together with two maps: string to
 * double under tag 4 and string to string under tag 7. It moves them through the JCE tagged
 * format. writeTo leaves out the strings and maps when they are null, and readFrom reads tags 1 to
 * 7 in order, decoding each map against a static template. Where SIndexData carries sixteen
 * numbered doubles, the numeric values here travel as keyed map entries.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SIndexDataNew extends JceStruct {
    /**
     * Both static maps exist only as templates: each holds one entry whose key and value types
     * tell the reader how to decode tag 4 or tag 7.
     */
    static Map<String, Double> cache_mField = new HashMap<>();
    static Map<String, String> cache_mTagField;
    public short shtMarket = 0;
    public String sCode = "";
    public int iDate = 0;
    public Map<String, Double> mField = null;
    public int iTime = 0;
    public String sName = "";
    public Map<String, String> mTagField = null;

    public SIndexDataNew() {
    }

    public SIndexDataNew(short shtMarket, String sCode, int iDate, Map<String, Double> mField, int iTime, String sName, Map<String, String> mTagField) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iDate = iDate;
        this.mField = mField;
        this.iTime = iTime;
        this.sName = sName;
        this.mTagField = mTagField;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeShort(this.shtMarket, 1);
        if (null != this.sCode) {
            _os.writeString(this.sCode, 2);
        }
        _os.writeInt(this.iDate, 3);
        if (null != this.mField) {
            _os.writeMap(this.mField, 4);
        }
        _os.writeInt(this.iTime, 5);
        if (null != this.sName) {
            _os.writeString(this.sName, 6);
        }
        if (null != this.mTagField) {
            _os.writeMap(this.mTagField, 7);
        }
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.shtMarket = _is.read(this.shtMarket, 1, false);
        this.sCode = _is.read(2, false);
        this.iDate = _is.read(this.iDate, 3, false);
        this.mField = (Map) _is.read((Object) cache_mField, 4, false);
        this.iTime = _is.read(this.iTime, 5, false);
        this.sName = _is.read(6, false);
        this.mTagField = (Map) _is.read((Object) cache_mTagField, 7, false);
        _jce_double_precision_ = _is.popType();
    }

    static {
        // cache_mField is created at its declaration but cache_mTagField only here, so this block
        // must run before any readFrom; class initialization guarantees that order.
        cache_mField.put("", Double.valueOf(0.0d));
        cache_mTagField = new HashMap<>();
        cache_mTagField.put("", "");
    }
}
