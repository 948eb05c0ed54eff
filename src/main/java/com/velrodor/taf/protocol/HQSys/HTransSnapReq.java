/*
 * Encodes a request with a header struct, a code string, two byte arrays and three ints under tags
 * 0 to 6, and readFrom decodes it back in the same tag order. Each of the four object fields is
 * written only when non-null, so its tag can be absent, while the ints are written
 * unconditionally. readFrom ends by storing the popped stream type into _jce_double_precision_,
 * which pairs with the pushType that writeTo performs from the same field.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTransSnapReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public byte[] vUserId = null;
    public byte[] vToken = null;
    public int iStartPos = 0;
    public int iWantNum = 0;
    public int iDate = 0;

    public HTransSnapReq() {
    }

    public HTransSnapReq(HeaderInfo stHeader, String sCode, byte[] vUserId, byte[] vToken, int iStartPos, int iWantNum, int iDate) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        // The byte arrays are stored by reference, so later changes the caller makes to them show
        // up in what writeTo sends.
        this.vUserId = vUserId;
        this.vToken = vToken;
        this.iStartPos = iStartPos;
        this.iWantNum = iWantNum;
        this.iDate = iDate;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(this._jce_double_precision_);
        if (this.stHeader != null) {
            output.writeStruct(this.stHeader, 0);
        }

        if (this.sCode != null) {
            output.writeString(this.sCode, 1);
        }

        if (this.vUserId != null) {
            output.writeByteArray(this.vUserId, 2);
        }

        if (this.vToken != null) {
            output.writeByteArray(this.vToken, 3);
        }

        output.writeInt(this.iStartPos, 4);
        output.writeInt(this.iWantNum, 5);
        output.writeInt(this.iDate, 6);
        output.popType();
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        this.stHeader = (HeaderInfo) input.readStruct(cache_stHeader, 0, false);
        this.sCode = input.readString(1, false);
        // The one-byte cache arrays serve only as templates for readByteArray.
        this.vUserId = input.readByteArray(cache_vUserId, 2, false);
        this.vToken = input.readByteArray(cache_vToken, 3, false);
        this.iStartPos = input.readInt(this.iStartPos, 4, false);
        this.iWantNum = input.readInt(this.iWantNum, 5, false);
        this.iDate = input.readInt(this.iDate, 6, false);
        this._jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();
    static byte[] cache_vUserId;
    static byte[] cache_vToken;

    static {
        cache_vUserId = new byte[]{0};
        cache_vToken = new byte[]{0};
    }
}
