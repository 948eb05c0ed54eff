/*
 * Returns two Integer-keyed maps: mClose with Double values at tag 1, and mMinData with HRTMinData
 * arrays at tag 2. Tag 0 is not used. Each map is written only when non-null and is read back as
 * optional through readObject against its static template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 单股每分钟数据返回
 *
 */

public final class HHisMinBatchRsp extends JceStruct {
    public Map<Integer, Double> mClose = null;
    public Map<Integer, HRTMinData[]> mMinData = null;

    public HHisMinBatchRsp() {
    }

    public HHisMinBatchRsp(Map<Integer, Double> mClose, Map<Integer, HRTMinData[]> mMinData) {
        this.mClose = mClose;
        this.mMinData = mMinData;
    }

    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        if (null != this.mClose) {
            _os.writeMap(this.mClose, 1);
        }

        if (null != this.mMinData) {
            _os.writeMap(this.mMinData, 2);
        }

        _os.popType();
    }

    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.mClose = (Map) _is.readObject(cache_mClose, 1, false);
        this.mMinData = (Map) _is.readObject(cache_mMinData, 2, false);
        this._jce_double_precision_ = _is.popType();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static Map<Integer, Double> cache_mClose = new HashMap();
    static Map<Integer, HRTMinData[]> cache_mMinData = new HashMap();

    static {
        // Each template holds one entry under key 0: a Double 0.0 for mClose and a one-element
        // HRTMinData array for mMinData. key is set to 0 again before the second put, and because
        // the two maps are separate objects the shared key does not clash.
        Integer key = 0;
        Double closeValue = 0.0D;
        cache_mClose.put(key, closeValue);
        key = 0;
        HRTMinData[] minData = new HRTMinData[1];
        minData[0] = new HRTMinData();
        cache_mMinData.put(key, minData);
    }
}
