/*
 * Request with account, action_str and exchange_type strings plus two byte codes, serialized under
 * JCE tags 0 to 4. QueryFundReqEx embeds it as a nested struct.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

final public class QueryFundReq extends JceStruct
{
    public  String account = "";
    public  String action_str = "";
    public  String exchange_type = "";

    public  byte money_type    ;

    public  byte entrust_way    ;

    public QueryFundReq() {
    }
    
    public QueryFundReq(
              String account  
            , String action_str
            , String exchange_type
            , byte money_type
            , byte entrust_way

    ) {
        this.account = account;
        this.action_str = action_str;
        this.exchange_type = exchange_type;
        this.money_type = money_type;
        this.entrust_way = entrust_way;

    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        // All five fields are written unconditionally in ascending tag order, with the strings
        // first at tags 0 to 2, then the bytes at 3 and 4.
        os.writeString(account, 0);
        os.writeString(action_str, 1);
        os.writeString(exchange_type, 2);
        os.writeByte(money_type, 3);
        os.writeByte(entrust_way, 4);
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // The three strings are required on read, while money_type and entrust_way are optional
        // and keep their current value, 0 on a new object, when tag 3 or 4 is missing.
        this.account = is.readString(0, true);
        this.action_str = is.readString(1, true);
        this.exchange_type = is.readString(2, true);
        this.money_type     = is.readByte(this.money_type, 3, false);
        this.entrust_way     = is.readByte(this.entrust_way, 4, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder os, int indent) {
     }
}
