/*
 * Requests adjustment data: client info under tag 0, then an int formula id, a short period and
 * two long position values under tags 1 to 4. writeTo leaves out a null client info. readFrom
 * decodes the nested ClientInfo using the static instance as type prototype, and reads the numeric
 * tags as optional with the current values as fallback.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 查权息信息
 */
public final class StockAdjustmentReq extends JceStruct {
    /**
     * A single shared default ClientInfo, built once in the static block, passed to read to mark
     * the nested struct type for tag 0.
     */
    static ClientInfo cache_stClientInfo;
    public ClientInfo stClientInfo = null;
    public int iFormulaId = 0;
    public short shtPeriod = 0;
    public long uiStartPos = 0L;
    public long uiWantNum = 0L;

    public StockAdjustmentReq() {
    }

    public StockAdjustmentReq(ClientInfo stClientInfo, int iFormulaId, short shtPeriod, long uiStartPos, long uiWantNum) {
        this.stClientInfo = stClientInfo;
        this.iFormulaId = iFormulaId;
        this.shtPeriod = shtPeriod;
        this.uiStartPos = uiStartPos;
        this.uiWantNum = uiWantNum;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(this._jce_double_precision_);
        if (null != this.stClientInfo) {
            os.write(this.stClientInfo, 0);
        }
        os.write(this.iFormulaId, 1);
        os.write(this.shtPeriod, 2);
        // uiStartPos and uiWantNum are held in long fields and written with the long overload.
        os.write(this.uiStartPos, 3);
        os.write(this.uiWantNum, 4);
        os.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // Tag 0 is optional on read, matching writeTo, which leaves it out when stClientInfo is
        // null. The returned value is cast to ClientInfo.
        this.stClientInfo = (ClientInfo) is.read(cache_stClientInfo, 0, false);
        this.iFormulaId = is.read(this.iFormulaId, 1, false);
        this.shtPeriod = is.read(this.shtPeriod, 2, false);
        this.uiStartPos = is.read(this.uiStartPos, 3, false);
        this.uiWantNum = is.read(this.uiWantNum, 4, false);
        this._jce_double_precision_ = is.popType();
    }

    static {
        cache_stClientInfo = new ClientInfo();
    }
}
