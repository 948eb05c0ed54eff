/*
 * Pairs an integer type with an optional byte payload as a JCE struct. The type is tag 0 and is
 * always written and required on read; the payload is tag 1 and is skipped when null and optional
 * on read.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 业务扩展数据
 */
public final class BussExtData extends JceStruct {
    /**
     * 类型
     */
    public int iType = 0;

    /**
     * 数据
     */
    public byte[] vData = null;
    static byte[] cache_vData;

    public BussExtData() {
    }

    public BussExtData(int iType, byte[] vData) {
        this.iType = iType;
        this.vData = vData;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(this.iType, 0);
        // A null payload is left out of the stream entirely rather than written as an empty array.
        if (null != this.vData) {
            os.writeByteArray(this.vData, 1);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        this.iType = inputStream.read(this.iType, 0, true);
        this.vData = inputStream.read(BussExtData.cache_vData, 1, false);
        _jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int l) {

    }

    static {
        // A one-element sample array holding 0, passed to `read` for tag 1.
        BussExtData.cache_vData = new byte[1];
        BussExtData.cache_vData[0] = 0;
    }
}
