/*
 * JCE struct holding one block-type int, written and read at tag 1 between pushType and popType.
 * Unlike DateTime and HqData, which read every field as optional, its readFrom reads tag 1 with
 * required set to true.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CacheLeadBlockKey extends JceStruct {
    public int iBlockType = 0;

    public CacheLeadBlockKey() {
    }

    public CacheLeadBlockKey(int iBlockType) {
        this.iBlockType = iBlockType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(this.iBlockType, 1);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.iBlockType = jceInputStream.read(this.iBlockType, 1, true);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
        
    }
}
