/*
 * A stock plus its quote: the nested Stock in tag 1, the price in tag 2 and the change percentage
 * in tag 3.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票信息和行情
 */
public final class StockHq extends JceStruct {
    /**
     * Template used only when tag 1 is read, so the stream decodes a Stock there; readFrom assigns
     * whatever the stream returns to stStock.
     */
    static Stock cache_stStock = new Stock();

    public Stock stStock = null; //股票信息
    public float fPrice = 0; //股票价格
    public float fZdf = 0; //股票涨跌幅

    public StockHq() {
    }

    public StockHq(Stock stStock, float fPrice, float fZdf) {
        this.stStock = stStock;
        this.fPrice = fPrice;
        this.fZdf = fZdf;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        // stStock starts as null, so a StockHq built with the no-arg constructor writes only tags
        // 2 and 3.
        if (stStock != null) {
            jceOutputStream.write(stStock, 1);
        }
        jceOutputStream.write(fPrice, 2);
        jceOutputStream.write(fZdf, 3);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        stStock = (Stock) jceInputStream.read(cache_stStock, 1, false);
        fPrice = jceInputStream.read(fPrice, 2, false);
        fZdf = jceInputStream.read(fZdf, 3, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
