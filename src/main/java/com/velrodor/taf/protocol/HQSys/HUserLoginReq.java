/*
 * Serializes and parses a login request as a tagged struct: header at tag 0, encryption type at
 * tag 1, client time at tag 2, user id and token byte arrays at tags 3 and 4, and auth type at tag
 * 5. writeTo and readFrom walk the same tags in the same order, so a change to one must be
 * mirrored in the other or the fields will not round-trip.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUserLoginReq extends JceStruct {
    /**
     * Static templates handed to read so the stream knows what type to decode for tags 0, 3 and 4;
     * they are shared by every instance.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static byte[] cache_vUserId = new byte[1];
    static byte[] cache_vToken = new byte[1];
    static int cache_eAuthType;
    public HeaderInfo stHeader = null;
    public short shtEncryptType = 0;
    public String sCltTime = "";
    public byte[] vUserId = null;
    public byte[] vToken = null;
    /**
     * Defaults to 1 rather than 0, and readFrom passes this current value into read as the
     * fallback for tag 5.
     */
    public int eAuthType = 1;

    public HUserLoginReq() {
    }

    public HUserLoginReq(HeaderInfo stHeader, short shtEncryptType, String sCltTime, byte[] vUserId, byte[] vToken, int eAuthType) {
        this.stHeader = stHeader;
        this.shtEncryptType = shtEncryptType;
        this.sCltTime = sCltTime;
        this.vUserId = vUserId;
        this.vToken = vToken;
        this.eAuthType = eAuthType;
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        // Null reference fields are skipped rather than written, so their tags are absent from the
        // output; the short and int fields are always written.
        if (this.stHeader != null) {
            jceOutputStream.writeStruct(this.stHeader, 0);
        }
        jceOutputStream.writeShort(this.shtEncryptType, 1);
        if (this.sCltTime != null) {
            jceOutputStream.writeString(this.sCltTime, 2);
        }
        if (this.vUserId != null) {
            jceOutputStream.writeByteArray(this.vUserId, 3);
        }
        if (this.vToken != null) {
            jceOutputStream.writeByteArray(this.vToken, 4);
        }
        jceOutputStream.writeInt(this.eAuthType, 5);
        jceOutputStream.popType();
    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.shtEncryptType = jceInputStream.read(this.shtEncryptType, 1, false);
        this.sCltTime = jceInputStream.read(2, false);
        this.vUserId = jceInputStream.read(cache_vUserId, 3, false);
        this.vToken = jceInputStream.read(cache_vToken, 4, false);
        this.eAuthType = jceInputStream.read(this.eAuthType, 5, false);
        // The value returned by popType is stored in _jce_double_precision_, which the next
        // writeTo pushes before writing.
        _jce_double_precision_ = jceInputStream.popType();
    }


    @Override
    public void display(StringBuilder sb, int i) {
    }
}
