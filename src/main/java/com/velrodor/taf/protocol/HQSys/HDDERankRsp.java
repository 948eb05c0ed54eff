/*
 * Response wrapping an array of HDDERank rows at tag 1, with no tag 0. writeTo skips the array
 * when it is null, and readFrom leaves it null when the tag is absent.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDDERankRsp extends JceStruct {
    /**
     * The single default HDDERank element only shows readArray which struct type to build for each
     * element.
     */
    static HDDERank[] cache_vDDERank = new HDDERank[]{new HDDERank()};
    public HDDERank[] vDDERank = null;

    public HDDERankRsp() {
    }

    public HDDERankRsp(HDDERank[] vDDERank) {
        this.vDDERank = vDDERank;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        if (this.vDDERank != null) {
            jceOutputStream.writeArray(this.vDDERank, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.vDDERank = jceInputStream.readArray(cache_vDDERank, 1, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
