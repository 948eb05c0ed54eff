/*
 * Carries a stock code and an exchange type as string tags 0 and 1; writeTo emits both without a
 * null check and readFrom reads both with the flag true.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryStockReq extends JceStruct {
    public String stock_code = "";
    public String exchange_type = "";

    public QueryStockReq() {
    }

    /**
     * The field initializers run before this body, so null arguments replace the empty-string
     * defaults and reach writeTo unguarded.
     */
    public QueryStockReq(String stock_code, String exchange_type) {
        this.stock_code = stock_code;
        this.exchange_type = exchange_type;
    }

    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        out.write(this.stock_code, 0);
        out.write(this.exchange_type, 1);
        out.popType();
    }

    public void display(StringBuilder builder, int indent) {
    }

    public void readFrom(JceInputStream in) {
        in.pushType();
        this.stock_code = in.readString(0, true);
        this.exchange_type = in.readString(1, true);
        this._jce_double_precision_ = in.popType();
    }
}
