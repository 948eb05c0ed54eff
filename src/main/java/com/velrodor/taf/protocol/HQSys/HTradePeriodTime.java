/*
 * Describes trading periods in two forms: a flat HTradeTime array under tag 1 and a map from short
 * keys to HTradeTime arrays under tag 2. writeTo omits either one when it is null, and readFrom
 * decodes both tags using static templates built once in the static block.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HTradePeriodTime extends JceStruct {
	
    public HTradeTime[] vPeriod = null;
    public Map<Short, HTradeTime[]> mPeriod = null;

    public HTradePeriodTime() {
    }

    public HTradePeriodTime(HTradeTime[] periods, Map<Short, HTradeTime[]> periodMap) {
        vPeriod = periods;
        mPeriod = periodMap;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != vPeriod) {
            _os.write(vPeriod, 1);
        }
        if (null != mPeriod) {
            _os.write(mPeriod, 2);
        }
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HTradeTime[] cache_vPeriod = new HTradeTime[1];
    static Map<Short, HTradeTime[]> cache_mPeriod;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        vPeriod = _is.read(cache_vPeriod, 1, false);
        // The Object cast routes the map to the generic read, and the unchecked cast restores the
        // typed map.
        mPeriod = (Map<Short, HTradeTime[]>) _is.read((Object) cache_mPeriod, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    static {
        cache_vPeriod[0] = new HTradeTime();
        // Map template with one entry, key 0 mapped to a one-element HTradeTime array, which gives
        // readFrom the key type, the array type and the element type.
        cache_mPeriod = new HashMap<Short, HTradeTime[]>();
        short key = 0;
        HTradeTime[] times = new HTradeTime[1];
        HTradeTime time = new HTradeTime();
        times[0] = time;
        cache_mPeriod.put(key, times);
    }
}
