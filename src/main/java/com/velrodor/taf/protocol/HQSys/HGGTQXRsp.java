/*
 * Carries one map from Integer keys to HGGTStockQXInfo arrays at tag 0. writeTo leaves the map off
 * the wire when it is null. readFrom reads the tag as optional through readObject and casts the
 * result back to the map type.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HGGTQXRsp extends JceStruct {
    public Map<Integer, HGGTStockQXInfo[]> mapStock = null;

    public HGGTQXRsp() {
    }

    public HGGTQXRsp(Map<Integer, HGGTStockQXInfo[]> mapStock) {
        this.mapStock = mapStock;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != mapStock) {
            _os.writeMap(mapStock, 0);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        mapStock = (Map<Integer, HGGTStockQXInfo[]>) _is.readObject(cache_mapStock, 0, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Template for readObject. It holds one entry with key 0 whose value is a one-element array
     * with a default HGGTStockQXInfo, so the reader has a sample of the key type and the element
     * type.
     */
    static Map<Integer, HGGTStockQXInfo[]> cache_mapStock = new HashMap();

    static {
        Integer key = 0;
        HGGTStockQXInfo[] values = new HGGTStockQXInfo[1];
        values[0] = new HGGTStockQXInfo();
        cache_mapStock.put(key, values);
    }
}
