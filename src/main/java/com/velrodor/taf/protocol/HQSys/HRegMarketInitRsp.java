/*
 * Response listing HMarketInit entries, written as one list under tag 1 when non-null and read
 * back from tag 1 into vInfo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegMarketInitRsp extends JceStruct {
    static HMarketInit[] cache_vInfo;
    public HMarketInit[] vInfo;

    public HRegMarketInitRsp() {
        this.vInfo = null;
    }

    public HRegMarketInitRsp(HMarketInit[] vInfo) {
        this.vInfo = null;
        this.vInfo = vInfo;
    }

    static {
        // Single-element template array. readFrom passes it so the stream knows the list elements
        // are HMarketInit, and stores the returned array in vInfo.
        cache_vInfo = new HMarketInit[1];
        cache_vInfo[0] = new HMarketInit();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        if (this.vInfo != null) {
            out.write(this.vInfo, 1);
        }

        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.vInfo = in.read(cache_vInfo, 1, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
