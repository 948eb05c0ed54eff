/*
 * One item of latest data: a type code, an anomaly type and a StockHq quote, written to tags 1, 2
 * and 3 in that order and read back by the same tags.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 最新数据
 */
public final class LatestData extends JceStruct {
    static int cache_eAnomalyType;
    /**
     * Template handed to the stream when tag 3 is read, so it knows to decode a StockHq.
     */
    static StockHq cache_hq;

    static {
        cache_eAnomalyType = 0;
        cache_hq = new StockHq();
    }

    public int iType = 0; //数据的类型
    public int eAnomalyType = 0; //异动类型
    public StockHq hq = null; //行情数据

    public LatestData() {
    }

    public LatestData(int iType, int eAnomalyType, StockHq hq) {
        this.iType = iType;
        this.eAnomalyType = eAnomalyType;
        this.hq = hq;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.write(iType, 1);
        jceOutputStream.write(eAnomalyType, 2);
        if (hq != null) {
            jceOutputStream.write(hq, 3);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // Each read gets the field's current value as its fallback, so a missing optional tag
        // leaves iType and eAnomalyType at 0 on a new instance.
        iType = jceInputStream.read(iType, 1, false);
        eAnomalyType = jceInputStream.read(eAnomalyType, 2, false);
        hq = (StockHq) jceInputStream.read(cache_hq, 3, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
