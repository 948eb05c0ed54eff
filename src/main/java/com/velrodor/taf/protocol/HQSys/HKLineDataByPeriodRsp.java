/*
 * Response carrying an array of HStockAnalyData under tag 1, encoded and decoded as a JCE struct;
 * tag 0 is not used.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HKLineDataByPeriodRsp extends JceStruct {
    static HStockAnalyData[] cache_vStockAnalyData;
    public HStockAnalyData[] vStockAnalyData = null;

    public HKLineDataByPeriodRsp() {
    }

    public HKLineDataByPeriodRsp(HStockAnalyData[] vStockAnalyData) {
        this.vStockAnalyData = vStockAnalyData;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(this._jce_double_precision_);
        // A null array leaves tag 1 out, and readFrom reads that tag as optional.
        if (this.vStockAnalyData != null) {
            outputStream.write(this.vStockAnalyData, 1);
        }
        outputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        this.vStockAnalyData = inputStream.read(cache_vStockAnalyData, 1, false);
        this._jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        // One default HStockAnalyData in a one-element array serves as the element prototype for
        // read.
        cache_vStockAnalyData = new HStockAnalyData[1];
        cache_vStockAnalyData[0] = new HStockAnalyData();
    }
}
