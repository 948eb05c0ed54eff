/*
 * A response holding an array of HFinData records at tag 1 and a checksum string at tag 2, with no
 * tag 0. Both are optional on read and are omitted on write when null, and the tag numbers must
 * stay identical in writeTo and readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFinBatchRsp extends JceStruct {
    static HFinData[] cache_vInfo = null;
    public HFinData[] vInfo = null;
    public String sCheckSum = "";

    public HFinBatchRsp() {
    }

    public HFinBatchRsp(HFinData[] vInfo, String sCheckSum) {
        this.vInfo = vInfo;
        this.sCheckSum = sCheckSum;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        HFinData[] vInfo = this.vInfo;
        if (vInfo != null) {
            jceOutputStream.write(vInfo, 1);
        }
        String sCheckSum = this.sCheckSum;
        if (sCheckSum != null) {
            jceOutputStream.write(sCheckSum, 2);
        }
        jceOutputStream.popType();
    }

    static {
        // Runs at class load after the null initializer above, leaving a one-element array whose
        // single empty HFinData tells read the element type of tag 1.
        cache_vInfo = new HFinData[1];
        cache_vInfo[0] = new HFinData();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.vInfo = jceInputStream.read(cache_vInfo, 1, false);
        this.sCheckSum = jceInputStream.readString(2, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
