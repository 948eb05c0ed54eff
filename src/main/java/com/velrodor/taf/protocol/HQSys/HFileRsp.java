/*
 * Carries one chunk of file content and its bookkeeping over a tagged binary codec, where writeTo
 * emits each field under a numbered tag and readFrom decodes the same tags back into the fields.
 * The buffer and checksum are written only when non-null. The two booleans at tags 1 and 3 are the
 * only fields readFrom reads as required.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFileRsp extends JceStruct {
    /**
     * A one-element byte array holding zero, passed to read only so it knows tag 2 is a byte
     * array; the static block below fills it at class load, after this null initializer runs.
     */
    static byte[] cache_vBuf = null;
    public boolean bChg = false;
    public byte[] vBuf = null;
    public boolean bRemain = false;
    public String sCheckSum = "";
    public int iCompressSize = 0;
    public int iRawSize = 0;

    public HFileRsp() {
    }

    public HFileRsp(boolean bChg, byte[] vBuf, boolean bRemain, String sCheckSum, int iCompressSize, int iRawSize) {
        this.bChg = bChg;
        this.vBuf = vBuf;
        this.bRemain = bRemain;
        this.sCheckSum = sCheckSum;
        this.iCompressSize = iCompressSize;
        this.iRawSize = iRawSize;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.write(this.bChg, 1);
        // Reads the field once into a local so the null check and the write see the same
        // reference.
        byte[] vBuf = this.vBuf;
        if (vBuf != null) {
            jceOutputStream.write(vBuf, 2);
        }
        jceOutputStream.write(this.bRemain, 3);
        String sCheckSum = this.sCheckSum;
        if (sCheckSum != null) {
            jceOutputStream.write(sCheckSum, 4);
        }
        jceOutputStream.write(this.iCompressSize, 5);
        jceOutputStream.write(this.iRawSize, 6);
        jceOutputStream.popType();
    }

    static {
        cache_vBuf = new byte[1];
        cache_vBuf[0] = (byte) 0;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.bChg = jceInputStream.read(this.bChg, 1, true);
        this.vBuf = jceInputStream.read(cache_vBuf, 2, false);
        this.bRemain = jceInputStream.read(this.bRemain, 3, true);
        this.sCheckSum = jceInputStream.readString(4, false);
        this.iCompressSize = jceInputStream.read(this.iCompressSize, 5, false);
        this.iRawSize = jceInputStream.read(this.iRawSize, 6, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
