/*
 * Response struct for the latest-data call: an array of LatestData items stored under tag 1.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取最新数据(rsp)
 */
public final class LatestDataRsp extends JceStruct {
    /**
     * One-element array whose LatestData instance tells the stream which element type to decode
     * when tag 1 is read.
     */
    static LatestData[] cache_vData = new LatestData[1];

    static {
        cache_vData[0] = new LatestData();
    }
    public LatestData vData[] = null;

    public LatestDataRsp() {
    }

    public LatestDataRsp(LatestData[] vData) {
        this.vData = vData;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        // A null array is not written, so the encoded response then carries no tag 1.
        if (vData != null) {
            jceOutputStream.write(vData, 1);
        }

        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        vData = jceInputStream.read(cache_vData, 1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
