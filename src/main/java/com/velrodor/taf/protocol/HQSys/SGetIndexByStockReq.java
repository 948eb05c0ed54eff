/*
 * Holds a range request for one code over a start and end date, with an adjustment flag, a period
 * and a formula id, and converts it to and from tagged JCE fields 0 to 8. writeTo and readFrom
 * walk the tags in the same order, so adding a field means giving it an unused tag on both sides.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexByStockReq extends JceStruct {
    /**
     * Prototype for read, so that tag 0 decodes as a ClientInfo.
     */
    static ClientInfo cache_stClientInfo = new ClientInfo();
    static int cache_eType = 0;
    static int cache_ePeriod = 0;
    public ClientInfo stClientInfo = null;
    public int eType = 0;
    public short shtMarket = 0;
    public String sCode = "";
    public long uiStartDate = 0;
    public long uiEndDate = 0;
    /**
     * Defaults to 1 rather than 0. Because readFrom passes the current value as the fallback for
     * optional tag 6, a fresh instance decoding input without tag 6 keeps 1.
     */
    public short shtTQ = 1;
    public int ePeriod = 0;
    public int iFormulaId = 0;

    public SGetIndexByStockReq() {
    }

    public SGetIndexByStockReq(ClientInfo stClientInfo, int eType, short shtMarket, String sCode, long uiStartDate, long uiEndDate, short shtTQ, int ePeriod, int iFormulaId) {
        this.stClientInfo = stClientInfo;
        this.eType = eType;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.uiStartDate = uiStartDate;
        this.uiEndDate = uiEndDate;
        this.shtTQ = shtTQ;
        this.ePeriod = ePeriod;
        this.iFormulaId = iFormulaId;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        ClientInfo stClientInfo = this.stClientInfo;
        // Only the client descriptor is skipped when null, which leaves tag 0 out of the output.
        // Every other field is written even when it is zero.
        if (stClientInfo != null) {
            _os.write(stClientInfo, 0);
        }
        _os.write(eType, 1);
        _os.write(shtMarket, 2);
        _os.write(sCode, 3);
        _os.write(uiStartDate, 4);
        _os.write(uiEndDate, 5);
        _os.write(shtTQ, 6);
        _os.write(ePeriod, 7);
        _os.write(iFormulaId, 8);
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        stClientInfo = (ClientInfo) _is.read(cache_stClientInfo, 0, false);
        // Tags 1 through 5 (type, market, code and both dates) are read as required. Tags 0, 6, 7
        // and 8 are optional and keep their current values when they are missing.
        eType = _is.read(eType, 1, true);
        shtMarket = _is.read(shtMarket, 2, true);
        sCode = _is.read(3, true);
        uiStartDate = _is.read(uiStartDate, 4, true);
        uiEndDate = _is.read(uiEndDate, 5, true);
        shtTQ = _is.read(shtTQ, 6, false);
        ePeriod = _is.read(ePeriod, 7, false);
        iFormulaId = _is.read(iFormulaId, 8, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
