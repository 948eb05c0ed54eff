/*
 * Holds one backtest entry: an int day count under tag 1 and a String-to-String field map under
 * tag 2. writeTo always writes the count but skips a null map. readFrom reads both tags as
 * optional, using the current count as fallback and the static one-entry map as the prototype for
 * key and value types.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 股票池回测
 */
public final class SStkPoolBTData extends JceStruct {
    static Map<String, String> cache_mField = new HashMap<String, String>();
    public int iDayNum = 0;
    public Map<String, String> mField = null;

    public SStkPoolBTData() {
    }

    public SStkPoolBTData(int iDayNum, Map<String, String> mField) {
        this.iDayNum = iDayNum;
        this.mField = mField;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(this._jce_double_precision_);
        os.write(this.iDayNum, 1);
        if (null != this.mField) {
            os.write(this.mField, 2);
        }
        os.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // The false flag makes tag 1 optional, so a message without it leaves iDayNum unchanged,
        // which is 0 in a new instance.
        this.iDayNum = is.read(this.iDayNum, 1, false);
        // Casting the shared map to Object selects the Object overload of read, and the result is
        // cast back to Map without a generic check.
        this.mField = (Map) is.read((Object) cache_mField, 2, false);
        this._jce_double_precision_ = is.popType();
    }

    static {
        String key = "";
        String value = "";
        cache_mField.put(key, value);
    }
}
