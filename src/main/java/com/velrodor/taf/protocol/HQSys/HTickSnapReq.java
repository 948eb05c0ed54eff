/*
 * Carries a tick-snapshot request and converts it to and from the tagged stream format. writeTo
 * emits each field under a fixed numeric tag from 0 to 6, and readFrom reads the same tags back in
 * the same order. Null reference fields are left out of the output, while the three int fields are
 * always written. The static cache objects are shared by every instance and serve only as type
 * templates for readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HTickSnapReq extends JceStruct {

    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int iStartTime = 0;
    public int iEndTime = 0;
    public byte[] vUserId = null;
    public byte[] vToken = null;
    public int iDate = 0;

    public HTickSnapReq() {
    }

    public HTickSnapReq(HeaderInfo hi, String code, int st, int et, byte[] userId, byte[] token, int date) {
        stHeader = hi;
        sCode = code;
        iStartTime = st;
        iEndTime = et;
        vUserId = userId;
        vToken = token;
        iDate = date;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        // Each push is matched by the popType call at the end. The tag numbers below must stay in
        // step with readFrom, or a peer would read values into the wrong fields.
        _os.pushType(_jce_double_precision_);
        if (null != stHeader) {
            _os.write(stHeader, 0);
        }
        if (null != sCode) {
            _os.write(sCode, 1);
        }
        _os.write(iStartTime, 2);
        _os.write(iEndTime, 3);
        if (null != vUserId) {
            _os.write(vUserId, 4);
        }
        if (null != vToken) {
            _os.write(vToken, 5);
        }
        _os.write(iDate, 6);
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();
    static byte[] cache_vUserId = new byte[1];
    static byte[] cache_vToken = new byte[1];

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        // The cast narrows the value returned by the struct read to HeaderInfo, and cache_stHeader
        // only tells the stream what type to build.
        stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        sCode = _is.read(1, false);
        iStartTime = _is.read(iStartTime, 2, false);
        iEndTime = _is.read(iEndTime, 3, false);
        vUserId = _is.read(cache_vUserId, 4, false);
        vToken = _is.read(cache_vToken, 5, false);
        iDate = _is.read(iDate, 6, false);
        _jce_double_precision_ = _is.popType();
    }

    static {
        cache_vUserId[0] = 0;
        cache_vToken[0] = 0;
    }
}
