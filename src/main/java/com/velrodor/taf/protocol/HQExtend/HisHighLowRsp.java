/*
 * Response struct holding an array of StockHq quotes under tag 1 and an integer-to-integer map
 * under tag 2, encoded and decoded through the JCE streams.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 历史最高最低价信息
 */
public final class HisHighLowRsp extends JceStruct {
    /**
     * The one-element array and the one-entry map built in the static block serve as type
     * templates for readFrom, telling the stream which element and key/value types to decode.
     */
    static StockHq[] cache_vData = new StockHq[1];
    static Map<Integer, Integer> cache_mHisData = new HashMap<>();

    static {
        cache_vData[0] = new StockHq();
        cache_mHisData.put(0, 0);
    }
    public StockHq vData[] = null;
    public Map<Integer, Integer> mHisData = null;

    public HisHighLowRsp() {
    }

    public HisHighLowRsp(StockHq[] vData, Map<Integer, Integer> mHisData) {
        this.vData = vData;
        this.mHisData = mHisData;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        // Null fields are not written at all, so their tags are simply absent from the encoded
        // data.
        if (vData != null) {
            jceOutputStream.write(vData, 1);
        }

        if (mHisData != null) {
            jceOutputStream.write(mHisData, 2);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        vData = jceInputStream.read(cache_vData, 1, false);
        mHisData = (Map) jceInputStream.read((Object) cache_mHisData, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
