/*
 * Holds the result code of a file delete as a one-field tagged struct, with the code at tag 0.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 删除文件回包
 */
public final class delFileRsp extends JceStruct {

    static int cache_iRet;

    /**
     * 错误码
     */
    public int iRet = 0;

    public delFileRsp() {
    }

    public delFileRsp(int iRet) {
        this.iRet = iRet;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(this.iRet, 0);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // The read takes the current iRet (0 on a new instance) as its first argument, and the tag
        // is not required.
        iRet = jceInputStream.readInt(this.iRet, 0, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

}
