/*
 * Request for snapshot quotes of one code, encoded as a JCE struct with tags 0 to 7. The header,
 * code, user id and token are written only when non-null, while the four ints always go out.
 * readFrom reads every tag as optional and uses the static caches as type prototypes for the
 * header and the byte arrays.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHqSnapReq extends JceStruct {
    /**
     * Static prototypes shared by every instance; read uses them only to learn the type to decode,
     * and they are set once in the static block.
     */
    static HeaderInfo cache_stHeader;
    static byte[] cache_vUserId;
    static byte[] cache_vToken;
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int iStartTime = 0;
    public int iEndTime = 0;
    /**
     * Defaults to 200, which is also the value kept on read if tag 4 is absent.
     */
    public int iWantNum = 200;
    public byte[] vUserId = null;
    public byte[] vToken = null;
    public int iDate = 0;

    public HHqSnapReq() {
    }

    public HHqSnapReq(HeaderInfo stHeader, String sCode, int iStartTime, int iEndTime, int iWantNum, byte[] vUserId, byte[] vToken, int iDate) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iStartTime = iStartTime;
        this.iEndTime = iEndTime;
        this.iWantNum = iWantNum;
        this.vUserId = vUserId;
        this.vToken = vToken;
        this.iDate = iDate;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(this._jce_double_precision_);
        if (this.stHeader != null) {
            outputStream.write(this.stHeader, 0);
        }
        if (this.sCode != null) {
            outputStream.write(this.sCode, 1);
        }
        outputStream.write(this.iStartTime, 2);
        outputStream.write(this.iEndTime, 3);
        outputStream.write(this.iWantNum, 4);
        // User id and token are byte arrays written only when set, and a null one leaves its tag
        // out of the message.
        if (this.vUserId != null) {
            outputStream.write(this.vUserId, 5);
        }
        if (this.vToken != null) {
            outputStream.write(this.vToken, 6);
        }
        outputStream.write(this.iDate, 7);
        outputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        this.stHeader = ((HeaderInfo) inputStream.read(cache_stHeader, 0, false));
        this.sCode = inputStream.read(1, false);
        this.iStartTime = inputStream.read(this.iStartTime, 2, false);
        this.iEndTime = inputStream.read(this.iEndTime, 3, false);
        this.iWantNum = inputStream.read(this.iWantNum, 4, false);
        this.vUserId = inputStream.read(cache_vUserId, 5, false);
        this.vToken = inputStream.read(cache_vToken, 6, false);
        this.iDate = inputStream.read(this.iDate, 7, false);
        this._jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        cache_stHeader = new HeaderInfo();
        cache_vUserId = new byte[1];
        cache_vUserId[0] = 0;
        cache_vToken = new byte[1];
        cache_vToken[0] = 0;
    }
}
