/*
 * Carries a request made of credentials, an exchange type, a stock code, an entrust property byte
 * and an optional stock account, and converts it to and from tagged stream fields. writeTo emits
 * each field under a fixed numeric tag from 0 to 5, and readFrom reads the same tags back. Both
 * methods must keep the same tag-to-field mapping, or a round trip swaps or drops values.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OrderAmountReq extends JceStruct {
    public String password = "";

    public String account = "";

    public String exchange_type = "";

    public String stock_code = "";

    public byte entrust_prop = 0;

    public String stock_account = "";

    public OrderAmountReq() {

    }

    public OrderAmountReq(String password, String account, String exchange_type, String stock_code, byte entrust_prop, String stock_account) {
        this.password = password;
        this.account = account;
        this.exchange_type = exchange_type;
        this.stock_code = stock_code;
        this.entrust_prop = entrust_prop;
        this.stock_account = stock_account;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeString(password, 0);
        _os.writeString(account, 1);
        _os.writeString(exchange_type, 2);
        _os.writeString(stock_code, 3);
        _os.writeByte(entrust_prop, 4);
        // Only stock_account is guarded, so a null value leaves tag 5 out of the stream, and
        // readFrom reads that tag as not required.
        if (null != stock_account) {
            _os.writeString(stock_account, 5);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Tags 0 to 3 pass true as the required flag, matching the unguarded writes in writeTo.
        password = _is.readString(0, true);
        account = _is.readString(1, true);
        exchange_type = _is.readString(2, true);
        stock_code = _is.readString(3, true);
        // The byte read is handed the field's current value together with the tag, and its result
        // is assigned back to the field.
        entrust_prop = _is.readByte(entrust_prop, 4, false);
        stock_account = _is.readString(5, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
