/*
 * Carries the parameters of a file download request and serializes them as a tagged struct.
 * writeTo emits the bus id, the bucket and the object path under tags 0, 1 and 2. readFrom reads
 * the same tags back in the same order.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 文件存储下载请求包
 */
public final class GetFileReq extends JceStruct {

    /**
     * 平台标识
     */
    public String sBusId = "";

    public String sBucket = "";

    /**
     * 下载文件路径
     */
    public String sObjPath = "";

    public GetFileReq() {
    }

    public GetFileReq(String sBusId, String sBucket, String sObjPath) {
        this.sBusId = sBusId;
        this.sBucket = sBucket;
        this.sObjPath = sObjPath;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null field is skipped rather than written, so a reader sees that tag as absent, and
        // readFrom reads each tag with required set to false. The push before the fields and the
        // pop after them must stay paired.
        jceOutputStream.pushType(_jce_double_precision_);
        if (null != this.sBusId) {
            jceOutputStream.writeString(this.sBusId, 0);
        }
        if (null != this.sBucket) {
            jceOutputStream.writeString(this.sBucket, 1);
        }
        if (null != this.sObjPath) {
            jceOutputStream.writeString(this.sObjPath, 2);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        sBusId = jceInputStream.readString(0, false);
        sBucket = jceInputStream.readString(1, false);
        sObjPath = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

}
