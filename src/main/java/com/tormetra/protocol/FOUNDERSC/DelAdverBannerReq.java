/*
 * Request carrying BasicInfo under tag 0 and a string id under tag 1; each is written only when it
 * is non-null and read back from the same tag.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DelAdverBannerReq extends JceStruct {
    /**
     * A static BasicInfo is shared across instances and passed to readStruct for tag 0.
     */
    static BasicInfo cache_basicInfo = new BasicInfo();
    public BasicInfo basicInfo;
    public String id;

    public DelAdverBannerReq() {
        this.basicInfo = null;
        this.id = "";
    }

    /**
     * Arguments replace the defaults, so a null id is kept and then omitted by writeTo.
     */
    public DelAdverBannerReq(BasicInfo basicInfo, String id) {
        this.basicInfo = null;
        this.id = "";
        this.basicInfo = basicInfo;
        this.id = id;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        if (null != this.basicInfo) {
            out.writeStruct(this.basicInfo, 0);
        }

        if (null != this.id) {
            out.writeString(this.id, 1);
        }

        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.basicInfo = (BasicInfo)in.readStruct(cache_basicInfo, 0, false);
        this.id = in.readString(1, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
