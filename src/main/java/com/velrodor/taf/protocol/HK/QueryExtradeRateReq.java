/*
 * Builds a query for interest rate settings by currency and rate kind over a date range, using JCE
 * tags 0 to 3. The two strings are written only when non-null, and both date ints are always
 * written. readFrom reads every tag as optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryExtradeRateReq extends JceStruct {
    /**
     * 币别
     */
    public String money_type = "";
    /**
     * 信用息率名称
     */
    public String rate_kind = "";
    /**
     * 起始日期
     */
    public int init_date = 0;
    /**
     * 终止日期
     */
    public int end_date = 0;

    public QueryExtradeRateReq() {
    }

    /**
     * Both strings come before both dates, and init_date comes before end_date, matching tags 0 to
     * 3.
     */
    public QueryExtradeRateReq(String money_type, String rate_kind, int init_date, int end_date) {
        this.money_type = money_type;
        this.rate_kind = rate_kind;
        this.init_date = init_date;
        this.end_date = end_date;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // A null currency or rate kind leaves its tag out, while an empty string is still written.
        if (null != money_type) {
            _os.writeString(money_type, 0);
        }
        if (null != rate_kind) {
            _os.writeString(rate_kind, 1);
        }
        // The dates are always written, so a default 0 still goes out as tags 2 and 3.
        _os.writeInt(init_date, 2);
        _os.writeInt(end_date, 3);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // A missing date tag keeps the field's current value, while the string reads take no
        // fallback.
        this.money_type = _is.readString(0, false);
        this.rate_kind = _is.readString(1, false);
        this.init_date = _is.readInt(this.init_date, 2, false);
        this.end_date = _is.readInt(this.end_date, 3, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }
}
