/*
 * Response returning an array of HCQAnalyData records, written as one list under tag 1 when
 * non-null and decoded from tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegKLineRsp extends JceStruct {
    static HCQAnalyData[] cache_vAnalyData;
    public HCQAnalyData[] vAnalyData;

    public HRegKLineRsp() {
        this.vAnalyData = null;
    }

    public HRegKLineRsp(HCQAnalyData[] vAnalyData) {
        this.vAnalyData = null;
        this.vAnalyData = vAnalyData;
    }

    static {
        // One-element template array given to the stream in readFrom so the list at tag 1 decodes
        // into HCQAnalyData elements; whatever the stream returns replaces vAnalyData.
        cache_vAnalyData = new HCQAnalyData[1];
        cache_vAnalyData[0] = new HCQAnalyData();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        if (this.vAnalyData != null) {
            out.write(this.vAnalyData, 1);
        }

        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.vAnalyData = in.read(cache_vAnalyData, 1, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
