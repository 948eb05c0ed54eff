/*
 * Sends a batch of `Crash` records along with the GUID, XUA and token of the sender. Tags 0 to 2
 * are written with no null check and are required on read. The crash array at tag 3 is skipped
 * when null and optional on read. Like `Crash`, this struct does no `pushType` or `popType` and
 * leaves `_jce_double_precision_` alone.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * crash列表
 */
public final class CrashList extends JceStruct {
    /**
     * GUID
     */
    public byte[] vGuid = null;
    static byte[] cache_vGuid;

    /**
     * XUA
     */
    public String sXua = "";

    /**
     * token
     */
    public String sToken = "";

    /**
     * crash列表
     */
    public Crash[] vtCrashs = null;
    static Crash[] cache_vtCrashs;

    public CrashList() {
    }

    public CrashList(byte[] vGuid, String sXua, String sToken, Crash[] vtCrashs) {
        this.vGuid = vGuid;
        this.sXua = sXua;
        this.sToken = sToken;
        this.vtCrashs = vtCrashs;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.writeByteArray(this.vGuid, 0);
        os.writeString(this.sXua, 1);
        os.writeString(this.sToken, 2);
        if (null != this.vtCrashs) {
            // Each array element is written by the stream as a nested `Crash` struct.
            os.writeArray(this.vtCrashs, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // GUID, XUA and token are all required, so a stream lacking any of tags 0 to 2 is not
        // accepted as optional data.
        this.vGuid = inputStream.read(CrashList.cache_vGuid, 0, true);
        this.sXua = inputStream.readString(1, true);
        this.sToken = inputStream.readString(2, true);
        this.vtCrashs = inputStream.read(CrashList.cache_vtCrashs, 3, false);
    }

    @Override
    public void display(StringBuilder sb, int l) {

    }

    static {
        CrashList.cache_vGuid = new byte[1];
        CrashList.cache_vGuid[0] = 0;
        // The sample array holds one default `Crash`, giving the element type for decoding tag 3.
        CrashList.cache_vtCrashs = new Crash[1];
        CrashList.cache_vtCrashs[0] = new Crash();
    }
}
