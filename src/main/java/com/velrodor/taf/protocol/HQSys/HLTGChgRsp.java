/*
 * Wraps an array of HLTGChg entries under JCE tag 1, not tag 0 as in HL2MonitRsp, so the peer must
 * use tag 1 for this class. A null vInfo is not written, and readFrom decodes tag 1 through
 * readArray with the static one-element cache_vInfo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HLTGChgRsp extends JceStruct {
    static HLTGChg[] cache_vInfo = new HLTGChg[1];

    static {
        cache_vInfo[0] = new HLTGChg();
    }

    public HLTGChg[] vInfo;

    public HLTGChgRsp() {
        this.vInfo = null;
    }

    public HLTGChgRsp(HLTGChg[] vInfo) {
        this.vInfo = null;
        this.vInfo = vInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.vInfo != null) {
            jceOutputStream.writeArray(this.vInfo, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.vInfo = jceInputStream.readArray(cache_vInfo, 1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
