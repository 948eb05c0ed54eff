/*
 * Carries Integer-keyed HGGTRate values in a single map at tag 0. The map is omitted when it is
 * null. On read it is optional, comes back through readObject and is cast to Map<Integer,
 * HGGTRate>.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 港股通汇率返回
 */
@SuppressWarnings("WeakerAccess")
public final class HGGTRateRsp extends JceStruct {
    public Map<Integer, HGGTRate> mapRate = null;

    public HGGTRateRsp() {

    }

    public HGGTRateRsp(Map<Integer, HGGTRate> mapRate) {
        this.mapRate = mapRate;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.mapRate) {
            _os.writeMap(this.mapRate, 0);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.mapRate = (Map<Integer, HGGTRate>) _is.readObject(cache_mapRate, 0, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Template for readObject: a single entry that maps key 0 to a default HGGTRate. It gives the
     * reader samples of both the key type and the value type.
     */
    static Map<Integer, HGGTRate> cache_mapRate = new HashMap();

    static {
        Integer key = 0;
        HGGTRate rate = new HGGTRate();
        cache_mapRate.put(key, rate);
    }
}
