/*
 * Encodes an entry keyed by market and code as a six-tag JCE struct: a short, a string, two ints,
 * a String-to-String map and a second string. Every tag is read with the optional flag. The code,
 * map and name are written only when non-null, so those tags may be missing from an encoding.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 短线个股数据
 */
public final class SShortLineData extends JceStruct {

    /**
     * Its single entry tells readObject to decode both keys and values as String.
     */
    static Map<String, String> cache_mField = new HashMap<>();

    static {
        cache_mField.put("", "");
    }

    public short shtMarket = 0;
    public String sCode = "";
    public int iDate = 0;
    public int iTime = 0;
    public Map<String, String> mField = null;
    public String sName = "";

    public SShortLineData() {
    }

    public SShortLineData(short shtMarket, String sCode, int iDate, int iTime, Map<String, String> mField, String sName) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iDate = iDate;
        this.iTime = iTime;
        this.mField = mField;
        this.sName = sName;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeShort(this.shtMarket, 1);
        if (null != this.sCode) {
            os.writeString(this.sCode, 2);
        }
        os.writeInt(this.iDate, 3);
        os.writeInt(this.iTime, 4);
        // The map sits at tag 5, between the ints and the name; a null map leaves tag 5 out.
        if (null != this.mField) {
            os.writeMap(this.mField, 5);
        }
        if (null != this.sName) {
            os.writeString(this.sName, 6);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.shtMarket = is.readShort(this.shtMarket, 1, false);
        this.sCode = is.readString(2, false);
        this.iDate = is.readInt(this.iDate, 3, false);
        this.iTime = is.readInt(this.iTime, 4, false);
        // Unchecked cast; the map's types come from cache_mField.
        this.mField = (Map<String, String>) is.readObject(cache_mField, 5, false);
        this.sName = is.readString(6, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
