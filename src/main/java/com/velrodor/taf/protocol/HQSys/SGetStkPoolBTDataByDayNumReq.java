/*
 * Holds a request made of a client descriptor, a type, a formula id and a list of day counts, and
 * converts it to and from JCE tags 0 to 3. Only the type at tag 1 is required when reading. The
 * client descriptor and the day array are each omitted on write when null, so both are read as
 * optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetStkPoolBTDataByDayNumReq extends JceStruct {
    static ClientInfo cache_stClientInfo = new ClientInfo();
    static int cache_eType = 0;
    /**
     * One-element int array used as the read prototype for tag 3. Its slot is set to 0 in the
     * static block.
     */
    static int[] cache_vDayNum = new int[1];
    public ClientInfo stClientInfo = null;
    public int eType = 0;
    public int iFormulaId = 0;
    public int[] vDayNum = null;

    static {
        cache_vDayNum[0] = 0;
    }

    public SGetStkPoolBTDataByDayNumReq() {
    }

    public SGetStkPoolBTDataByDayNumReq(ClientInfo stClientInfo, int eType, int iFormulaId, int[] vDayNum) {
        this.stClientInfo = stClientInfo;
        this.eType = eType;
        this.iFormulaId = iFormulaId;
        this.vDayNum = vDayNum;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        ClientInfo stClientInfo = this.stClientInfo;
        // Nulls are skipped for the two reference fields only. For example, a request with vDayNum
        // {5, 10, 20} and no client writes tags 1, 2 and 3.
        if (stClientInfo != null) {
            _os.write(stClientInfo, 0);
        }
        _os.write(eType, 1);
        _os.write(iFormulaId, 2);
        int[] vDayNum = this.vDayNum;
        if (vDayNum != null) {
            _os.write(vDayNum, 3);
        }
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        stClientInfo = (ClientInfo) _is.read(cache_stClientInfo, 0, false);
        // Only eType must be present. iFormulaId keeps its current value when tag 2 is missing.
        eType = _is.read(eType, 1, true);
        iFormulaId = _is.read(iFormulaId, 2, false);
        vDayNum = _is.read(cache_vDayNum, 3, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
