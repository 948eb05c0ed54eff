/*
 * Carries three HTTP header values (content type, content encoding and content disposition) as a
 * tagged struct at tags 0, 1 and 2. UploadFileReq nests it at tag 6, so it is encoded as part of
 * an upload request.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求头包含的信息
 */
public final class HeadersInfo extends JceStruct {

    /**
     * HTTP 头里定义的内容声明
     */
    public String sContentType = "";

    /**
     * HTTP 头里定义的编码格式
     */
    public String sContentEncoding = "";

    /**
     * HTTP 头里的内容文件名
     */
    public String sContentDisposition = "";

    public HeadersInfo() {
    }

    public HeadersInfo(String sContentType, String sContentEncoding, String sContentDisposition) {
        this.sContentType = sContentType;
        this.sContentEncoding = sContentEncoding;
        this.sContentDisposition = sContentDisposition;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The value held in _jce_double_precision_ is pushed before the fields and popped after
        // them, and readFrom stores its popped value back into that field, so push and pop must
        // stay paired.
        jceOutputStream.pushType(_jce_double_precision_);
        if (null != this.sContentType) {
            jceOutputStream.writeString(this.sContentType, 0);
        }
        if (null != this.sContentEncoding) {
            jceOutputStream.writeString(this.sContentEncoding, 1);
        }
        if (null != this.sContentDisposition) {
            jceOutputStream.writeString(this.sContentDisposition, 2);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // Each tag is read with required set to false, which matches writeTo leaving out null
        // fields.
        sContentType = jceInputStream.readString(0, false);
        sContentEncoding = jceInputStream.readString(1, false);
        sContentDisposition = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
