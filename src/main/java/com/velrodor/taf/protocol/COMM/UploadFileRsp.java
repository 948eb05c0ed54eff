/*
 * Holds the reply to an upload, made of an error code and the stored object path, encoded as a
 * tagged struct with the code at tag 0 and the path at tag 1.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 文件存储上传回包
 */
public final class UploadFileRsp extends JceStruct {

    static int cache_iRet;

    /**
     * 上传的错误码
     */
    public int iRet = 0;

    /**
     * 上传路径
     */
    public String sObjPath = "";

    public UploadFileRsp() {
    }

    public UploadFileRsp(int iRet, String sObjPath) {
        this.iRet = iRet;
        this.sObjPath = sObjPath;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        // The int code is written on every call, while the path is left out when null, so a
        // decoder may find only tag 0.
        jceOutputStream.writeInt(this.iRet, 0);
        if (null != this.sObjPath) {
            jceOutputStream.writeString(this.sObjPath, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        iRet = jceInputStream.readInt(this.iRet, 0, false);
        sObjPath = jceInputStream.readString(1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
