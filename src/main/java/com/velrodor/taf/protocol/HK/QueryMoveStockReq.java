/*
 * Holds the parameters of a request made of a numeric fund account, a begin and end date, a market
 * code, a status, an index and a length, serialized as tags 0 to 6. writeTo and readFrom handle
 * the fields in the same tag order, and every tag is read with the flag false. Only the two date
 * strings are guarded against null in writeTo; the numeric fields are always written.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryMoveStockReq extends JceStruct {

    static int cache_market;
    public int fundAccount;
    public String beginDate;
    public String endDate;
    public int market;
    public short status;
    public int index;
    public short len;

    public QueryMoveStockReq() {
        this.fundAccount = 0;
        this.beginDate = "";
        this.endDate = "";
        this.market = 0;
        this.status = 0;
        this.index = 0;
        this.len = 0;
    }

    /**
     * Defaults are assigned before the arguments overwrite them, so passing null for either date
     * stores null and writeTo then leaves tag 1 or 2 out.
     */
    public QueryMoveStockReq(int fundAccount, String beginDate, String endDate, int market, short status, int index, short len) {
        this.fundAccount = 0;
        this.beginDate = "";
        this.endDate = "";
        this.market = 0;
        this.status = 0;
        this.index = 0;
        this.len = 0;
        this.fundAccount = fundAccount;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.market = market;
        this.status = status;
        this.index = index;
        this.len = len;
    }

    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        out.write(this.fundAccount, 0);
        if (this.beginDate != null) {
            out.write(this.beginDate, 1);
        }

        if (this.endDate != null) {
            out.write(this.endDate, 2);
        }

        out.write(this.market, 3);
        out.write(this.status, 4);
        out.write(this.index, 5);
        out.write(this.len, 6);
        out.popType();
    }

    public void display(StringBuilder builder, int indent) {
    }

    public void readFrom(JceInputStream in) {
        in.pushType();
        this.fundAccount = in.read(this.fundAccount, 0, false);
        this.beginDate = in.readString(1, false);
        this.endDate = in.readString(2, false);
        this.market = in.read(this.market, 3, false);
        this.status = in.read(this.status, 4, false);
        this.index = in.read(this.index, 5, false);
        this.len = in.read(this.len, 6, false);
        // Storing the popped value keeps the setting read from the stream for the next writeTo on
        // this object, which pushes _jce_double_precision_ first.
        this._jce_double_precision_ = in.popType();
    }
}
