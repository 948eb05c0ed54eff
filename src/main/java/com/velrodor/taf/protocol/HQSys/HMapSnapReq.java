/*
 * Carries a snapshot query for one stock code as JCE tags 0 to 8: a start-to-end time window on a
 * given date, a wanted count, a data kind, and user id and token bytes. writeTo skips a null
 * header, code or byte array, and readFrom treats every tag as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMapSnapReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eData = 0;
    /**
     * One-byte templates that tell readByteArray the expected type. cache_vUserId is allocated at
     * its declaration and cache_vToken in the static block, and both are ready before any read can
     * run.
     */
    static byte[] cache_vUserId = new byte[1];
    static byte[] cache_vToken;
    public String sCode = "";
    public byte[] vUserId = null;
    public byte[] vToken = null;
    public int iDate = 0;
    public int iEndTime = 0;
    public int iStartTime = 0;
    /**
     * The default of 10 stays in effect when tag 4 is absent from the stream.
     */
    public int iWantNum = 10;
    public int eData = 0;
    public HeaderInfo stHeader = null;

    @Override
    public void display(StringBuilder display, int level) {
    }

    public HMapSnapReq() {
    }

    /**
     * Arguments follow tag order 0 to 8, so each position equals its tag number: start is tag 2
     * and date is tag 8.
     */
    public HMapSnapReq(HeaderInfo header, String stockCode, int start, int end, int want, int type, byte[] userId, byte[] token, int date) {
        this.stHeader = header;
        this.sCode = stockCode;
        this.iStartTime = start;
        this.iEndTime = end;
        this.iWantNum = want;
        this.eData = type;
        this.vUserId = userId;
        this.vToken = token;
        this.iDate = date;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        if (this.stHeader != null) {
            jos.writeStruct(this.stHeader, 0);
        }
        if (this.sCode != null) {
            jos.writeString(this.sCode, 1);
        }
        jos.writeInt(this.iStartTime, 2);
        jos.writeInt(this.iEndTime, 3);
        jos.writeInt(this.iWantNum, 4);
        jos.writeInt(this.eData, 5);
        if (this.vUserId != null) {
            jos.writeByteArray(this.vUserId, 6);
        }
        if (this.vToken != null) {
            jos.writeByteArray(this.vToken, 7);
        }
        jos.writeInt(this.iDate, 8);
        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        this.stHeader = (HeaderInfo) jis.readStruct(cache_stHeader, 0, false);
        // No fallback is passed to readString, unlike the int reads, so sCode does not keep its
        // current value through this call.
        this.sCode = jis.readString(1, false);
        this.iStartTime = jis.readInt(this.iStartTime, 2, false);
        this.iEndTime = jis.readInt(this.iEndTime, 3, false);
        this.iWantNum = jis.readInt(this.iWantNum, 4, false);
        this.eData = jis.readInt(this.eData, 5, false);
        this.vUserId = jis.readByteArray(cache_vUserId, 6, false);
        this.vToken = jis.readByteArray(cache_vToken, 7, false);
        this.iDate = jis.readInt(this.iDate, 8, false);
        this._jce_double_precision_ = jis.popType();
    }

    static {
        cache_vUserId[0] = (byte) 0;
        cache_vToken = new byte[1];
        cache_vToken[0] = (byte) 0;
    }
}
