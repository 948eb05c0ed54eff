/*
 * Builds a request from basic info, an int type and a paging struct under tags 0 to 2. Each struct
 * is skipped on write when null and decoded on read from its static template instance, while type
 * is written on every call.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTgListReq extends JceStruct {
    static BasicInfo cache_basicInfo;
    /**
     * This is the template for the paging struct read at tag 2, paired with cache_basicInfo for
     * tag 0.
     */
    static PageGatewayReq cache_pageInfo;
    public BasicInfo basicInfo = null;
    public int type = 0;
    public PageGatewayReq pageInfo = null;

    public GetTgListReq() {
    }

    public GetTgListReq(BasicInfo basicInfo, int type, PageGatewayReq pageInfo) {
        this.basicInfo = basicInfo;
        this.type = type;
        this.pageInfo = pageInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.basicInfo != null) {
            jceOutputStream.writeStruct(this.basicInfo, 0);
        }
        jceOutputStream.writeInt(this.type, 1);
        if (this.pageInfo != null) {
            jceOutputStream.writeStruct(this.pageInfo, 2);
        }
        jceOutputStream.popType();
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.basicInfo = (BasicInfo) jceInputStream.readStruct(cache_basicInfo, 0, false);
        this.type = jceInputStream.readInt(this.type, 1, false);
        // The paging struct is read after type, following the tag order that writeTo uses.
        this.pageInfo = (PageGatewayReq) jceInputStream.readStruct(cache_pageInfo, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    static {
        cache_basicInfo = new BasicInfo();
        cache_pageInfo = new PageGatewayReq();
    }
}
