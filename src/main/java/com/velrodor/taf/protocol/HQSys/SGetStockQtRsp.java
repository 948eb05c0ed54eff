/*
 * Carries a map from string keys to SQtRec records as JCE tag 1. The map is written only when
 * non-null, and readFrom decodes it as optional using a prototype seeded in the static block.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.IC.SQtRec;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetStockQtRsp extends JceStruct {
    /**
     * Prototype for reading tag 1. Its one entry tells read to decode String keys and SQtRec
     * values.
     */
    static Map<String, SQtRec> cache_mData = new HashMap();
    public Map<String, SQtRec> mData = null;

    static {
        cache_mData.put("", new SQtRec());
    }

    public SGetStockQtRsp() {
    }

    public SGetStockQtRsp(Map<String, SQtRec> mData) {
        this.mData = mData;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        Map<String, SQtRec> mData = this.mData;
        if (mData != null) {
            _os.write(mData, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        // Optional read. The raw Map is cast without checks, so its entries follow the prototype's
        // key and value types.
        this.mData = (Map) _is.read((Object) cache_mData, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
