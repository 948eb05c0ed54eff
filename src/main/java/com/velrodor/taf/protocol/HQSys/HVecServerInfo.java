/*
 * Wraps an array of HServerInfo records at tag 1 so that a list of them can be written or parsed
 * as one struct.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HVecServerInfo extends JceStruct {
    /**
     * One-slot array filled with an HServerInfo in the static block, giving read the element type
     * for decoding tag 1.
     */
    static HServerInfo[] cache_vInfo = new HServerInfo[1];
    public HServerInfo[] vInfo = null;

    static {
        cache_vInfo[0] = new HServerInfo();
    }

    public HVecServerInfo() {
    }

    public HVecServerInfo(HServerInfo[] vInfo) {
        this.vInfo = vInfo;
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        // A null vInfo writes nothing between pushType and popType, leaving the struct empty in
        // the output.
        if (this.vInfo != null) {
            jceOutputStream.writeArray(this.vInfo, 1);
        }
        jceOutputStream.popType();
    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.vInfo = jceInputStream.read(cache_vInfo, 1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }


    @Override
    public void display(StringBuilder sb, int i) {
    }
}
