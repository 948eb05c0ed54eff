/*
 * Carries a paged request (client descriptor, type, market, code, start position and count) and
 * converts it to and from the tagged JCE stream format. writeTo emits each field under a fixed tag
 * from 0 to 5, and readFrom decodes the same tags in the same order. The tag numbers on both sides
 * must stay matched, or fields will land in the wrong members.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexByStartPosReq extends JceStruct {
    /**
     * Prototype handed to read so the stream knows that tag 0 decodes as a ClientInfo.
     */
    static ClientInfo cache_stClientInfo = new ClientInfo();
    static int cache_eType = 0;
    public ClientInfo stClientInfo = null;
    public int eType = 0;
    public short shtMarket = 0;
    public String sCode = "";
    public int iStartPos = 0;
    public int iNum = 0;

    public SGetIndexByStartPosReq() {
    }

    public SGetIndexByStartPosReq(ClientInfo stClientInfo, int eType, short shtMarket, String sCode, int iStartPos, int iNum) {
        this.stClientInfo = stClientInfo;
        this.eType = eType;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iStartPos = iStartPos;
        this.iNum = iNum;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        // The push before the fields and the pop after them bracket this struct's precision
        // setting. readFrom stores whatever popType returns back into the field.
        _os.pushType(_jce_double_precision_);
        ClientInfo stClientInfo = this.stClientInfo;
        // A null client descriptor is left out, so tag 0 is simply absent. readFrom treats tag 0
        // as optional, so such output still decodes. For example, a null client with eType 2 and
        // iNum 10 writes only tags 1 through 5.
        if (stClientInfo != null) {
            _os.write(stClientInfo, 0);
        }
        _os.write(eType, 1);
        _os.write(shtMarket, 2);
        _os.write(sCode, 3);
        _os.write(iStartPos, 4);
        _os.write(iNum, 5);
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        stClientInfo = (ClientInfo) _is.read(cache_stClientInfo, 0, false);
        // Tags 1 to 3 must be present; tags 0, 4 and 5 may be missing. For the ints, the current
        // field value is passed in as the fallback.
        eType = _is.read(eType, 1, true);
        shtMarket = _is.read(shtMarket, 2, true);
        sCode = _is.read(3, true);
        iStartPos = _is.read(iStartPos, 4, false);
        iNum = _is.read(iNum, 5, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
