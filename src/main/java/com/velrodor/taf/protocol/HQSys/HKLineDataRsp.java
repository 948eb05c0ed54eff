/*
 * Response carrying an array of HAnalyData under tag 1 as a JCE struct; writeTo omits the tag when
 * the array is null and readFrom reads it as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HKLineDataRsp extends JceStruct {
    static HAnalyData[] cache_vAnalyData;
    public HAnalyData[] vAnalyData = null;

    public HKLineDataRsp() {
    }

    public HKLineDataRsp(HAnalyData[] vAnalyData) {
        this.vAnalyData = vAnalyData;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(this._jce_double_precision_);
        if (this.vAnalyData != null) {
            outputStream.write(this.vAnalyData, 1);
        }
        outputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        this.vAnalyData = inputStream.read(cache_vAnalyData, 1, false);
        this._jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        // One default HAnalyData in a one-element array tells read which element type to decode
        // for tag 1.
        cache_vAnalyData = new HAnalyData[1];
        cache_vAnalyData[0] = new HAnalyData();
    }
}
