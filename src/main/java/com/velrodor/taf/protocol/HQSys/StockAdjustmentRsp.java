/*
 * Returns adjustment data as a map from Integer keys to SIndexNew values under tag 1. writeTo
 * skips a null map. readFrom reads the tag as optional, passing the static one-entry map as Object
 * so the reader learns the key and value types from its entry.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 返回权息信息
 */
public final class StockAdjustmentRsp extends JceStruct {
    static Map<Integer, SIndexNew> cache_mData = new HashMap<Integer, SIndexNew>();
    public Map<Integer, SIndexNew> mData = null;

    public StockAdjustmentRsp() {
    }

    public StockAdjustmentRsp(Map<Integer, SIndexNew> mData) {
        this.mData = mData;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(this._jce_double_precision_);
        if (null != this.mData) {
            os.write(this.mData, 1);
        }
        os.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.mData = (Map) is.read((Object) cache_mData, 1, false);
        this._jce_double_precision_ = is.popType();
    }

    static {
        // One entry with an Integer key and a default SIndexNew value is enough to carry both
        // types.
        Integer key = 0;
        SIndexNew value = new SIndexNew();
        cache_mData.put(key, value);
    }
}
