/*
 * Carries a ranking result: an array of rank rows at tag 1 and a total count at tag 2, with tag 0
 * unused.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowRankRsp extends JceStruct {
    static HMFlowRank[] cache_vMFlowRank = new HMFlowRank[1];
    public long iTotalSize = 0;
    public HMFlowRank[] vMFlowRank = null;

    @Override
    public void display(StringBuilder display, int level) {
    }

    public HMFlowRankRsp() {
    }

    public HMFlowRankRsp(HMFlowRank[] ranks, long size) {
        this.vMFlowRank = ranks;
        this.iTotalSize = size;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        // A null array is left out of the stream, so readFrom then finds no tag 1; readArray uses
        // the one-element cache_vMFlowRank as its element template.
        if (this.vMFlowRank != null) {
            jos.writeArray(this.vMFlowRank, 1);
        }
        jos.writeLong(this.iTotalSize, 2);
        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        this.vMFlowRank = jis.readArray(cache_vMFlowRank, 1, false);
        this.iTotalSize = jis.readLong(this.iTotalSize, 2, false);
        this._jce_double_precision_ = jis.popType();
    }

    static {
        cache_vMFlowRank[0] = new HMFlowRank();
    }
}
