/*
 * Request holding an account, an exchange type, two byte codes and an integer date, serialized to
 * a JCE stream under tags 0 to 4 in that order.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

final public class QueryFundNewReq extends JceStruct
{
    public  String account = "";
    public  String exchange_type = "";

    public  byte to_money_type    ;

    public  byte entrust_way    ;

    public  int init_date    ;

    public QueryFundNewReq() {
    }
    
    public QueryFundNewReq(
              String account  
            , String exchange_type
            , byte to_money_type
            , byte entrust_way
            , int init_date

    ) {
        // Arguments are stored as given with no checks, so a null string replaces the empty-string
        // default.
        this.account = account;
        this.exchange_type = exchange_type;
        this.to_money_type = to_money_type;
        this.entrust_way = entrust_way;
        this.init_date = init_date;

    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        // All five fields are written unconditionally in ascending tag order, with the strings at
        // tags 0 and 1 ahead of the two bytes and the int.
        os.writeString(account, 0);
        os.writeString(exchange_type, 1);
        os.writeByte(to_money_type, 2);
        os.writeByte(entrust_way, 3);
        os.writeInt(init_date, 4);
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // Every read passes true, so all five tags 0 to 4 are required in the incoming stream. The
        // numeric reads still pass the current field as their fallback value.
        this.account = is.readString(0, true);
        this.exchange_type = is.readString(1, true);
        this.to_money_type     = is.readByte(this.to_money_type, 2, true);
        this.entrust_way     = is.readByte(this.entrust_way, 3, true);
        this.init_date     = is.readInt(this.init_date, 4, true);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder os, int indent) {
     }
}
