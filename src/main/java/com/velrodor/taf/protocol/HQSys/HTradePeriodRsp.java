/*
 * Returns a map from short keys to HTradePeriod values under tag 1. A null map is left out on
 * write, and readFrom decodes the map from that tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HTradePeriodRsp extends JceStruct {
	
    public Map<Short, HTradePeriod> vMTradeInfo = null;

    public HTradePeriodRsp() {
    }

    public HTradePeriodRsp(Map<Short, HTradePeriod> tradeInfo) {
        vMTradeInfo = tradeInfo;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != vMTradeInfo) {
            _os.write(vMTradeInfo, 1);
        }
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static Map<Short, HTradePeriod> cache_vMTradeInfo;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        // Casting the template to Object picks the generic read, and the unchecked cast back to
        // the typed map is why the method suppresses warnings.
        vMTradeInfo = (Map<Short, HTradePeriod>) _is.read((Object) cache_vMTradeInfo, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    static {
        // The template holds one entry, key 0 mapped to an empty HTradePeriod, so the stream can
        // tell both the key and value types.
        cache_vMTradeInfo = new HashMap<Short, HTradePeriod>();
        short key = 0;
        HTradePeriod period = new HTradePeriod();
        cache_vMTradeInfo.put(key, period);
    }
}
