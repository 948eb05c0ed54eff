/*
 * Response mapping each sector code to the sorted stock result for that sector, serialized as one
 * map under tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 *  板块排序股票应答
 */
public final class HBlock2StockRsp extends JceStruct {

    /**
     *  各板块返回的股票
     */
    public Map<String, HType2StockRsp> mStockList;

    /**
     * readObject derives the key and value types from this sample map. For that reason the static
     * block puts one String key and one HType2StockRsp value into it.
     */
    static Map<String, HType2StockRsp> cache_mStockList;

    public HBlock2StockRsp() {
        super();

        mStockList = null;
    }

    public HBlock2StockRsp(Map<String, HType2StockRsp> mStockList) {
        super();

        this.mStockList = mStockList;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != mStockList) {
            _os.writeMap(mStockList, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // readObject returns a plain Object, so the result is cast back to the map type that the
        // sample map describes.
        mStockList = (Map<String, HType2StockRsp>) _is.readObject(cache_mStockList, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_mStockList = new HashMap<String, HType2StockRsp>();
        HType2StockRsp rsp = new HType2StockRsp();
        cache_mStockList.put("", rsp);
    }

}
