/*
 * Holds two maps keyed by security-code string, one to a long index value at tag 1 and one to the
 * full JStockUpdate record at tag 2. Nothing in the class ties the two maps' keys together, and
 * readFrom and writeTo handle each map on its own, skipping a null map on write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class JStockUpIndex extends JceStruct {
    static Map<String, Long> cache_stockIndex;
    static Map<String, JStockUpdate> cache_stockInfo;
    /**
     * 索引
     */
    public Map<String, Long> stockIndex = null;
    /**
     * 股票信息
     */
    public Map<String, JStockUpdate> stockInfo = null;

    public JStockUpIndex() {
    }

    static {
        // Each static map carries one entry under an empty-string key so readObject learns which
        // key and value types to decode; the entry values are only samples.
        cache_stockIndex = new HashMap();
        cache_stockIndex.put("", 0L);
        cache_stockInfo = new HashMap();
        cache_stockInfo.put("", new JStockUpdate());
    }

    public JStockUpIndex(Map<String, Long> stockIndex, Map<String, JStockUpdate> stockInfo) {
        this.stockIndex = stockIndex;
        this.stockInfo = stockInfo;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The readObject results are cast to raw Maps and assigned directly, so their generic
        // types rest on the prototypes above.
        this.stockIndex = (Map) _is.readObject(cache_stockIndex, 1, false);
        this.stockInfo = (Map) _is.readObject(cache_stockInfo, 2, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.stockIndex) {
            _os.writeMap(this.stockIndex, 1);
        }
        if (null != this.stockInfo) {
            _os.writeMap(this.stockInfo, 2);
        }
        _os.popType();
    }
}
