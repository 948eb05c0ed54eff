/*
 * Request with a HeaderInfo under tag 0 and an int SDK version under tag 1. writeTo skips a null
 * header but always writes the version. readFrom reads both as optional: it builds the header from
 * the static template, and iSdkVer keeps its current value when tag 1 is absent.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCltInfoReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public int iSdkVer = 0;

    public HCltInfoReq() {
    }

    public HCltInfoReq(HeaderInfo stHeader, int iSdkVer) {
        this.stHeader = stHeader;
        this.iSdkVer = iSdkVer;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.writeObject(this.stHeader, 0);
        }
        // The version is written even when it is 0, so a message from this writer always contains
        // tag 1.
        jceOutputStream.writeInt(this.iSdkVer, 1);
        jceOutputStream.popType();
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo) jceInputStream.readObject(cache_stHeader, 0, false);
        this.iSdkVer = jceInputStream.readInt(this.iSdkVer, 1, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
