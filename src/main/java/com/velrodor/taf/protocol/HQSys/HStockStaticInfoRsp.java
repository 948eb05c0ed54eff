/*
 * Response wrapper that carries an array of static stock records under JCE tag 1; writeTo skips
 * the tag when the array is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockStaticInfoRsp extends JceStruct {
    /** 数据 */
    public StockStaticData[] vStockInfo = null;

    public HStockStaticInfoRsp() {
    }

    public HStockStaticInfoRsp(StockStaticData[] vStockInfo) {
        this.vStockInfo = vStockInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != vStockInfo) {
            _os.write(vStockInfo, 1);
        }
        _os.popType();
    }

    /**
     * A one-element prototype array whose element tells read what struct type to decode for each
     * entry at tag 1; it is shared by every instance.
     */
    static StockStaticData[] cache_vStockInfo = new StockStaticData[] { new StockStaticData() };

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        vStockInfo = _is.read(cache_vStockInfo, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

}
