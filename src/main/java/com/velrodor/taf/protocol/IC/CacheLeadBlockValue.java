/*
 * JCE struct wrapping a single SLeadBlkInfo at tag 1, which readFrom reads as required. Both
 * writeTo and readFrom save the double-precision flag with pushType, write or read the nested
 * struct, then take the flag back from popType.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CacheLeadBlockValue extends JceStruct {
    /**
     * Shared prototype that tells the stream which struct type to decode at tag 1; it is static
     * and never assigned by instances.
     */
    static SLeadBlkInfo cache_sLeadBlkInfo = new SLeadBlkInfo();
    public SLeadBlkInfo sLeadBlkInfo = null;

    public CacheLeadBlockValue() {
    }

    public CacheLeadBlockValue(SLeadBlkInfo sLeadBlkInfo) {
        this.sLeadBlkInfo = sLeadBlkInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeStruct(this.sLeadBlkInfo, 1);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.sLeadBlkInfo = (SLeadBlkInfo) jceInputStream.read(cache_sLeadBlkInfo, 1, true);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
        
    }
}
