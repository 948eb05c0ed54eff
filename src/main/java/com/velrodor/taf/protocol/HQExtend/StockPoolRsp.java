/*
 * Stock-pool response: a map from int keys to StockHq arrays under tag 1, skipped on write when it
 * is null.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取股票池(rsp)
 */
public final class StockPoolRsp extends JceStruct {
    /**
     * The single entry, key 0 mapped to a one-element StockHq array, only shows the stream the key
     * type and the nested array element type when decoding.
     */
    static Map<Integer, StockHq[]> cache_mData = new HashMap<>();

    static {
        StockHq[] stockHqs = new StockHq[1];
        stockHqs[0] = new StockHq();
        cache_mData.put(0, stockHqs);
    }

    public Map<Integer, StockHq[]> mData = null; //股票池数据

    public StockPoolRsp() {
    }

    public StockPoolRsp(Map<Integer, StockHq[]> mData) {
        this.mData = mData;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (mData != null) {
            jceOutputStream.write(mData, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // The cast to Object selects the generic read overload, and the result is cast back to the
        // map type.
        mData = (Map) jceInputStream.read((Object) cache_mData, 1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
