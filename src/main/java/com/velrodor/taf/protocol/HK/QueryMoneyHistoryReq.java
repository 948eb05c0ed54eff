/*
 * Holds the parameters of a request made of an account, a date range, type and status codes, an
 * index, a length and a currency code, and serializes them as tags 0 to 7. writeTo and readFrom
 * walk the fields in the same tag order and pick the stream overload by each field's Java type, so
 * changing a field's type changes its wire form. The account at tag 0 is the one field readFrom
 * reads with the flag true; every other tag is read with false.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryMoneyHistoryReq extends JceStruct {

    public String account;
    public String beginDate;
    public String endDate;
    public short type;
    public short status;
    public int index;
    public short len;
    public byte currency;

    public QueryMoneyHistoryReq() {
        this.account = "";
        this.beginDate = "";
        this.endDate = "";
        this.type = 0;
        this.status = 0;
        this.index = 0;
        this.len = 0;
        this.currency = 0;
    }

    /**
     * Each field is first reset to its default and then overwritten by the argument, so a null
     * string argument ends up stored as null.
     */
    public QueryMoneyHistoryReq(String account, String beginDate, String endDate, short type, short status, int index, short len, byte currency) {
        this.account = "";
        this.beginDate = "";
        this.endDate = "";
        this.type = 0;
        this.status = 0;
        this.index = 0;
        this.len = 0;
        this.currency = 0;
        this.account = account;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.type = type;
        this.status = status;
        this.index = index;
        this.len = len;
        this.currency = currency;
    }

    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        // account is written with no null check, unlike beginDate and endDate at tags 1 and 2,
        // which are left out of the stream when null.
        out.write(this.account, 0);
        if (this.beginDate != null) {
            out.write(this.beginDate, 1);
        }

        if (this.endDate != null) {
            out.write(this.endDate, 2);
        }

        out.write(this.type, 3);
        out.write(this.status, 4);
        out.write(this.index, 5);
        out.write(this.len, 6);
        // currency goes through writeByte, while readFrom gets it back through the byte overload
        // of read chosen by passing this.currency.
        out.writeByte(this.currency, 7);
        out.popType();
    }

    public void display(StringBuilder builder, int indent) {
    }

    public void readFrom(JceInputStream in) {
        in.pushType();
        this.account = in.readString(0, true);
        this.beginDate = in.readString(1, false);
        this.endDate = in.readString(2, false);
        this.type = in.read(this.type, 3, false);
        this.status = in.read(this.status, 4, false);
        this.index = in.read(this.index, 5, false);
        this.len = in.read(this.len, 6, false);
        this.currency = in.read(this.currency, 7, false);
        this._jce_double_precision_ = in.popType();
    }
}
