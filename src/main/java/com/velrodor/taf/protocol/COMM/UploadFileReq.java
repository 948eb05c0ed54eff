/*
 * Carries a file upload request: business id, bucket, target path, raw bytes, original file name,
 * a rename mode and optional HTTP header info, serialized as a tagged struct under tags 0 to 6.
 * writeTo skips null fields, and readFrom reads every tag as optional, using static templates for
 * the byte array and the nested HeadersInfo. FileService.uploadFile wraps an instance in a task
 * that sends it under the "req" key.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 文件存储上传请求包
 */
public final class UploadFileReq extends JceStruct {

    static byte[] cache_vContent = new byte[]{0};
    /**
     * A single static HeadersInfo shared by all instances and passed to read for tag 6; the result
     * is cast back to HeadersInfo.
     */
    static HeadersInfo cache_headersInfo = new HeadersInfo();

    /**
     * 平台标识
     */
    public String sBusId = "";

    public String sBucket = "";

    /**
     * 上传文件路径
     */
    public String sPath = "";

    /**
     * 文件数据内容
     */
    public byte[] vContent = null;

    /**
     * 上传文件名
     */
    public String sOrgFileName = "";

    /**
     * 上传文件的命名方式
     */
    public int iRename = 0;

    /**
     * 请求头包含的信息
     */
    public HeadersInfo headersInfo = null;


    public UploadFileReq() {
    }

    public UploadFileReq(String sBusId, String sBucket, String sPath, byte[] vContent, String sOrgFileName, int iRename, HeadersInfo headersInfo) {
        this.sBusId = sBusId;
        this.sBucket = sBucket;
        this.sPath = sPath;
        this.vContent = vContent;
        this.sOrgFileName = sOrgFileName;
        this.iRename = iRename;
        this.headersInfo = headersInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (null != this.sBusId) {
            jceOutputStream.writeString(this.sBusId, 0);
        }
        if (null != this.sBucket) {
            jceOutputStream.writeString(this.sBucket, 1);
        }
        if (null != this.sPath) {
            jceOutputStream.writeString(this.sPath, 2);
        }
        if (null != this.vContent) {
            jceOutputStream.writeByteArray(this.vContent, 3);
        }
        if (null != this.sOrgFileName) {
            jceOutputStream.writeString(this.sOrgFileName, 4);
        }
        // iRename is a primitive, so tag 5 is written on every call, unlike the other fields,
        // which are left out when null.
        jceOutputStream.writeInt(this.iRename, 5);
        if (null != this.headersInfo) {
            jceOutputStream.writeStruct(this.headersInfo, 6);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        sBusId = jceInputStream.readString(0, false);
        sBucket = jceInputStream.readString(1, false);
        sPath = jceInputStream.readString(2, false);
        // The byte array and the nested struct are read through the static templates rather than
        // through the current field values.
        vContent = jceInputStream.read(cache_vContent, 3, false);
        sOrgFileName = jceInputStream.readString(4, false);
        iRename = jceInputStream.readInt(iRename, 5, false);
        headersInfo = (HeadersInfo) jceInputStream.read(cache_headersInfo, 6, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

}
