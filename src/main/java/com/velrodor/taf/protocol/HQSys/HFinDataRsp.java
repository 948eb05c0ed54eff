/*
 * A response carrying only an array of HFinData records at tag 1, with tag 0 unused; writeTo omits
 * the array when null, and readFrom treats it as optional. It has the same payload shape as
 * HFinBatchRsp without the checksum.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFinDataRsp extends JceStruct {
    static HFinData[] cache_vInfo = null;
    public HFinData[] vInfo = null;

    public HFinDataRsp() {
    }

    public HFinDataRsp(HFinData[] vInfo) {
        this.vInfo = vInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        HFinData[] vInfo = this.vInfo;
        if (vInfo != null) {
            jceOutputStream.write(vInfo, 1);
        }
        jceOutputStream.popType();
    }

    static {
        // One empty HFinData in a one-element array serves as the element-type prototype when
        // reading tag 1.
        cache_vInfo = new HFinData[1];
        cache_vInfo[0] = new HFinData();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.vInfo = jceInputStream.read(cache_vInfo, 1, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
