/*
 * Holds a download reply, made of an error code and the file bytes, and converts it to and from a
 * tagged struct with the code at tag 0 and the content at tag 1.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 文件存储下载回包
 */
public final class GetFileRsp extends JceStruct {

    static int cache_iRet;
    /**
     * Static and shared by all instances; readFrom hands it to read for tag 1 in place of the
     * field itself.
     */
    static byte[] cache_vContent = new byte[]{0};

    /**
     * 错误码
     */
    public int iRet = 0;

    /**
     * 下载的文件内容
     */
    public byte[] vContent = null;


    public GetFileRsp() {
    }

    public GetFileRsp(int iRet, byte[] vContent) {
        this.iRet = iRet;
        this.vContent = vContent;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(this.iRet, 0);
        // vContent starts as null, so a reply built without content leaves tag 1 out entirely, and
        // readFrom reads that tag as optional.
        if (null != this.vContent) {
            jceOutputStream.writeByteArray(this.vContent, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        iRet = jceInputStream.readInt(this.iRet, 0, false);
        vContent = jceInputStream.read(cache_vContent, 1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
