/*
 * Holds the parameters of a request made of an account, a password, an exchange type, a stock code
 * and a record number as a string, serialized as string tags 0 to 4. The first two tags are
 * written without a null check and read with the flag true, while tags 2 to 4 are written only
 * when non-null and read with false. writeTo and readFrom must keep this tag order in step.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryOrderStatusReq extends JceStruct {

    public String account;
    public String password;
    public String exchange_type;
    public String stock_code;
    public String str_record_no;

    public QueryOrderStatusReq() {
        this.account = "";
        this.password = "";
        this.exchange_type = "";
        this.stock_code = "";
        this.str_record_no = "";
    }

    public QueryOrderStatusReq(String account, String password, String exchange_type, String stock_code, String str_record_no) {
        this.account = "";
        this.password = "";
        this.exchange_type = "";
        this.stock_code = "";
        this.str_record_no = "";
        this.account = account;
        this.password = password;
        this.exchange_type = exchange_type;
        this.stock_code = stock_code;
        this.str_record_no = str_record_no;
    }

    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        out.write(this.account, 0);
        // password shares account's treatment, with no null guard on write and the true flag on
        // read, which sets both apart from the optional tags that follow.
        out.write(this.password, 1);
        if (this.exchange_type != null) {
            out.write(this.exchange_type, 2);
        }

        if (this.stock_code != null) {
            out.write(this.stock_code, 3);
        }

        if (this.str_record_no != null) {
            out.write(this.str_record_no, 4);
        }

        out.popType();
    }

    public void display(StringBuilder builder, int indent) {
    }

    public void readFrom(JceInputStream in) {
        in.pushType();
        this.account = in.readString(0, true);
        this.password = in.readString(1, true);
        this.exchange_type = in.readString(2, false);
        this.stock_code = in.readString(3, false);
        this.str_record_no = in.readString(4, false);
        this._jce_double_precision_ = in.popType();
    }
}
