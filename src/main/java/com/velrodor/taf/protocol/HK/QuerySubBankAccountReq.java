/*
 * Carries an account and a password as string tags 0 and 1, each written only when non-null and
 * read back with the flag false.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QuerySubBankAccountReq extends JceStruct {

    public String account;
    public String password;

    public QuerySubBankAccountReq() {
        this.account = "";
        this.password = "";
    }

    /**
     * Null arguments are stored as given and writeTo then leaves the matching tag out, so a
     * request built with both null writes no fields between pushType and popType.
     */
    public QuerySubBankAccountReq(String account, String password) {
        this.account = "";
        this.password = "";
        this.account = account;
        this.password = password;
    }

    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        if (this.account != null) {
            out.write(this.account, 0);
        }

        if (this.password != null) {
            out.write(this.password, 1);
        }

        out.popType();
    }

    public void display(StringBuilder builder, int indent) {
    }

    public void readFrom(JceInputStream in) {
        in.pushType();
        this.account = in.readString(0, false);
        this.password = in.readString(1, false);
        this._jce_double_precision_ = in.popType();
    }
}
