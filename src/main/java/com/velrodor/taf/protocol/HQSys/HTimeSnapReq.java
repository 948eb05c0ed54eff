/*
 * Carries a time-snapshot request as seven tagged fields, 0 to 6, written by writeTo and read back
 * by readFrom in that tag order. A null header, code, user id or token is left out of the output,
 * while start time, end time and date are always written. Though the fields match HTickSnapReq,
 * the tags differ: here user id and token take tags 2 and 3 and the times take 4 and 5, so the two
 * structs are not interchangeable on the wire.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HTimeSnapReq extends JceStruct {
	
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public byte[] vUserId = null;
    public byte[] vToken = null;
    public int iStartTime = 0;
    public int iEndTime = 0;
    public int iDate = 0;

    public HTimeSnapReq() {
    }

    public HTimeSnapReq(HeaderInfo header, String code, byte[] userId, byte[] token, int startTime, int endTime, int date) {
        stHeader = header;
        sCode = code;
        vUserId = userId;
        vToken = token;
        iStartTime = startTime;
        iEndTime = endTime;
        iDate = date;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != stHeader) {
            _os.write(stHeader, 0);
        }
        if (null != sCode) {
            _os.write(sCode, 1);
        }
        if (null != vUserId) {
            _os.write(vUserId, 2);
        }
        if (null != vToken) {
            _os.write(vToken, 3);
        }
        _os.write(iStartTime, 4);
        _os.write(iEndTime, 5);
        _os.write(iDate, 6);
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static templates shared by all instances; readFrom passes them only so the stream knows what
     * type each tag holds.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static byte[] cache_vUserId = new byte[1];
    static byte[] cache_vToken = new byte[1];

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        sCode = _is.read(1, false);
        vUserId = _is.read(cache_vUserId, 2, false);
        vToken = _is.read(cache_vToken, 3, false);
        iStartTime = _is.read(iStartTime, 4, false);
        iEndTime = _is.read(iEndTime, 5, false);
        iDate = _is.read(iDate, 6, false);
        _jce_double_precision_ = _is.popType();
    }

    static {
        cache_vUserId[0] = 0;
        cache_vToken[0] = 0;
    }
}
