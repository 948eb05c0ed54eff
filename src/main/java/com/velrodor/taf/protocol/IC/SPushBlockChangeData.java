/*
 * JCE struct carrying an array of SBlockChange at tag 1. The array is written only when vData is
 * non-null, and it is read as optional, with vData replaced by whatever the stream decodes.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SPushBlockChangeData extends JceStruct {
    /**
     * One-element sample array whose SBlockChange, created in the static block, only tells the
     * reader which element type to build; it is shared by all instances.
     */
    static SBlockChange[] cache_vData = new SBlockChange[1];
    public SBlockChange[] vData = null;

    static {
        cache_vData[0] = new SBlockChange();
    }

    public SPushBlockChangeData() {
    }

    public SPushBlockChangeData(SBlockChange[] vData) {
        this.vData = vData;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        SBlockChange[] vData = this.vData;
        if (vData != null) {
            jceOutputStream.writeArray(vData, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.vData = jceInputStream.read(cache_vData, 1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
        
    }
}
