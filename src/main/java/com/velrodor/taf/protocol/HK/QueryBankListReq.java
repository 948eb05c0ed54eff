/*
 * Builds a request for the bank cards bound to one fund account, with the account string as tag 0
 * and a bank type short as tag 1.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryBankListReq extends JceStruct {
    /**
     * 客户端资金帐号
     */
    public String account = "";
    /**
     * 登记银行类型
     */
    public short bankType = 0;

    public QueryBankListReq() {
    }

    public QueryBankListReq(String account, short bankType) {
        this.account = account;
        this.bankType = bankType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Unlike the string fields of the other structs here, account is written without a null
        // check.
        _os.writeString(account, 0);
        _os.writeShort(bankType, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // This read passes true where every other read in these structs passes false, which marks
        // tag 0 as required.
        this.account = _is.readString(0, true);
        this.bankType = _is.readShort(this.bankType, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }
}
