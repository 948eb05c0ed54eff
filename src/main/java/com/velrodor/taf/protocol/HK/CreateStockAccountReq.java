/*
 * Requests a stock account by linking a client id and a fund account with an exchange type, an id
 * type and number, and an account type. writeTo sends these under tags 0 to 5 in that order, and
 * readFrom reads the same tags back.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CreateStockAccountReq extends JceStruct {
    
    public int clientId = 0;
    
    public int fundAccount = 0;
    
    public String exchangeType = "";
    
    public byte idType = 0;
    
    public String idNo = "";
    
    public byte accountType = 0;

    public CreateStockAccountReq() {
    }

    public CreateStockAccountReq(int clientId, int fundAccount, String exchangeType, byte idType, String idNo, byte accountType) {
        this.clientId = clientId;
        this.fundAccount = fundAccount;
        this.exchangeType = exchangeType;
        this.idType = idType;
        this.idNo = idNo;
        this.accountType = accountType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(clientId, 0);
        _os.writeInt(fundAccount, 1);
        // exchangeType and idNo are the only fields that can be skipped: a null value leaves tag 2
        // or tag 4 out of the stream.
        if (null != exchangeType) {
            _os.writeString(exchangeType, 2);
        }
        _os.writeByte(idType, 3);
        if (null != idNo) {
            _os.writeString(idNo, 4);
        }
        _os.writeByte(accountType, 5);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        clientId = _is.read(clientId, 0, false);
        fundAccount = _is.read(fundAccount, 1, false);
        // Strings use the tag-only read; the byte and int reads also pass the field's current
        // value.
        exchangeType = _is.read(2, false);
        idType = _is.read(idType, 3, false);
        idNo = _is.read(4, false);
        accountType = _is.read(accountType, 5, false);
        _jce_double_precision_ = _is.popType();
    }
}
