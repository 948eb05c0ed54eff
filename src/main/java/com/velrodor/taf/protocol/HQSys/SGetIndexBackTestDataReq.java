/*
 * Request message naming a market and a code plus an eType and an iFormulaId, with optional client
 * info at tag 0. Tags 1 to 3 are read as required and tags 0 and 4 as optional. writeTo emits them
 * in the same order and checks only stClientInfo for null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexBackTestDataReq extends JceStruct {
    static int cache_eType;
    static ClientInfo cache_stClientInfo;
    public int eType;
    public int iFormulaId;
    public String sCode;
    public short shtMarket;
    public ClientInfo stClientInfo;

    static {
        cache_stClientInfo = new ClientInfo();
        cache_eType = 0;
    }

    /**
     * These values become the read defaults. readFrom passes each primitive field's current value,
     * so a no-argument instance is passed 0 as the default for optional tag 4.
     */
    public SGetIndexBackTestDataReq() {
        stClientInfo = null;
        eType = 0;
        shtMarket = 0;
        sCode = "";
        iFormulaId = 0;
    }

    public SGetIndexBackTestDataReq(ClientInfo clientInfo, int type, short market, String code, int formulaId) {
        stClientInfo = null;
        eType = 0;
        shtMarket = 0;
        sCode = "";
        iFormulaId = 0;
        stClientInfo = clientInfo;
        eType = type;
        shtMarket = market;
        sCode = code;
        iFormulaId = formulaId;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        stClientInfo = (ClientInfo) inputStream.readStruct(cache_stClientInfo, 0, false);
        eType = inputStream.readInt(this.eType, 1, true);
        shtMarket = inputStream.readShort(this.shtMarket, 2, true);
        // The code string is flagged required and is read with no default argument.
        sCode = inputStream.readString(3, true);
        iFormulaId = inputStream.readInt(this.iFormulaId, 4, false);
        _jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(_jce_double_precision_);
        // A null stClientInfo omits tag 0, while tags 1 to 4 follow in the same order in which
        // readFrom consumes them.
        if (stClientInfo != null) {
            outputStream.writeStruct(stClientInfo, 0);
        }
        outputStream.writeInt(eType, 1);
        outputStream.writeShort(shtMarket, 2);
        outputStream.writeString(sCode, 3);
        outputStream.writeInt(iFormulaId, 4);
        outputStream.popType();
    }
}
