/*
 * Request wrapper whose only payload is a BasicInfo struct under tag 0. writeTo omits that tag
 * when basicInfo is null, and readFrom reads it back as a BasicInfo.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BasicReq extends JceStruct {
    /**
     * One static instance is shared by every BasicReq and handed to readStruct; readFrom casts the
     * result to BasicInfo.
     */
    static BasicInfo cache_basicInfo = new BasicInfo();
    public BasicInfo basicInfo;

    public BasicReq() {
        this.basicInfo = null;
    }

    public BasicReq(BasicInfo basicInfo) {
        this.basicInfo = null;
        this.basicInfo = basicInfo;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        if (null != this.basicInfo) {
            out.writeStruct(this.basicInfo, 0);
        }

        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.basicInfo = (BasicInfo)in.readStruct(cache_basicInfo, 0, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
