/*
 * Request message naming a market and a code together with a start value and a count, with
 * optional extras shtTQ, ePeriod and iFormulaId. Tags 1 to 5 are required on read, and tags 0 and
 * 6 to 8 are optional. writeTo emits all nine tags in that order and leaves out only a null
 * stClientInfo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexByIntervalReq
        extends JceStruct {
    static int cache_ePeriod;
    static int cache_eType;
    static ClientInfo cache_stClientInfo = new ClientInfo();
    public String sCode;
    public int eType;
    public int iFormulaId;
    public int ePeriod;
    public short shtMarket;
    public short shtTQ;
    public ClientInfo stClientInfo;
    public int ushtNum;
    public long uiStartNum;

    public SGetIndexByIntervalReq() {
        stClientInfo = null;
        eType = 0;
        shtMarket = 0;
        sCode = "";
        uiStartNum = 0L;
        ushtNum = 0;
        // shtTQ starts at 1 while the other numeric fields start at 0. That value is what readFrom
        // passes as the default for optional tag 6 on a no-argument instance.
        shtTQ = 1;
        ePeriod = 0;
        iFormulaId = 0;
    }

    public SGetIndexByIntervalReq(ClientInfo clientInfo, int type, short market, String code, long startNum, int num, short tq, int period, int formulaId) {
        stClientInfo = null;
        eType = 0;
        shtMarket = 0;
        sCode = "";
        uiStartNum = 0L;
        ushtNum = 0;
        shtTQ = 1;
        ePeriod = 0;
        iFormulaId = 0;
        stClientInfo = clientInfo;
        eType = type;
        shtMarket = market;
        sCode = code;
        uiStartNum = startNum;
        ushtNum = num;
        shtTQ = tq;
        ePeriod = period;
        iFormulaId = formulaId;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        stClientInfo = ((ClientInfo) inputStream.readStruct(cache_stClientInfo, 0, false));
        eType = inputStream.readInt(eType, 1, true);
        shtMarket = inputStream.readShort(shtMarket, 2, true);
        sCode = inputStream.readString(3, true);
        // uiStartNum is held, read and written as a long.
        uiStartNum = inputStream.readLong(uiStartNum, 4, true);
        // ushtNum is an int on both sides, read with readInt and written with writeInt, so its
        // range is that of int.
        ushtNum = inputStream.readInt(ushtNum, 5, true);
        shtTQ = inputStream.readShort(shtTQ, 6, false);
        ePeriod = inputStream.readInt(ePeriod, 7, false);
        iFormulaId = inputStream.readInt(iFormulaId, 8, false);
        _jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(_jce_double_precision_);
        if (stClientInfo != null) {
            outputStream.writeStruct(stClientInfo, 0);
        }
        // Tags 1 to 8 are written with no checks, so defaults such as shtTQ 1 appear in the output
        // even when never set.
        outputStream.writeInt(eType, 1);
        outputStream.writeShort(shtMarket, 2);
        outputStream.writeString(sCode, 3);
        outputStream.writeLong(uiStartNum, 4);
        outputStream.writeInt(ushtNum, 5);
        outputStream.writeShort(shtTQ, 6);
        outputStream.writeInt(ePeriod, 7);
        outputStream.writeInt(iFormulaId, 8);
        outputStream.popType();
    }
}
