/*
 * A record of a short market value, a code string and a string-to-string map, encoded with JCE
 * tags 1 to 3. writeTo skips the string and the map when they are null, and readFrom reads the
 * same three tags back in ascending order. The static cache_mField map, seeded with one entry in
 * the static block, only serves as a type template that tells the reader to decode tag 3 as string
 * keys mapped to string values.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SIndexBackTestData extends JceStruct {
    static Map<String, String> cache_mField = new HashMap<>();
    public short shtMarket = 0;
    public String sCode = "";
    public Map<String, String> mField = null;

    public SIndexBackTestData() {
    }

    public SIndexBackTestData(short shtMarket, String sCode, Map<String, String> mField) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.mField = mField;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeShort(this.shtMarket, 1);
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
        this.shtMarket = _is.read(this.shtMarket, 1, false);
        this.sCode = _is.read(2, false);
        // The decoded map is assigned through a raw cast, so its entry types are not checked here;
        // they come from the template's string key and value.
        this.mField = (Map) _is.read((Object) cache_mField, 3, false);
        _jce_double_precision_ = _is.popType();
    }

    static {
        cache_mField.put("", "");
    }
}
