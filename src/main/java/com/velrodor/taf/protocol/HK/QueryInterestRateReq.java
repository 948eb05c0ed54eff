/*
 * Carries the filter for an interest rate query: the money_type and base_rate_kind Strings under
 * tags 0 and 1, and the occur_date and end_date ints under tags 2 and 3. The tag order differs
 * from QueryInterestRateInfo, where occur_date is tag 0 and money_type is tag 2.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryInterestRateReq extends JceStruct {
    public String money_type = "";
    public String base_rate_kind = "";
    public int occur_date = 0;
    public int end_date = 0;

    public QueryInterestRateReq() {
    }

    public QueryInterestRateReq(String money_type, String base_rate_kind, int occur_date, int end_date) {
        this.money_type = money_type;
        this.base_rate_kind = base_rate_kind;
        this.occur_date = occur_date;
        this.end_date = end_date;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (this.money_type != null) {
            _os.write(this.money_type, 0);
        }

        if (this.base_rate_kind != null) {
            _os.write(this.base_rate_kind, 1);
        }

        // Both dates are always written, so a 0 left by the default constructor is sent as a real
        // value instead of being omitted.
        _os.write(this.occur_date, 2);
        _os.write(this.end_date, 3);
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.money_type = _is.read(0, false);
        this.base_rate_kind = _is.read(1, false);
        this.occur_date = _is.read(this.occur_date, 2, false);
        this.end_date = _is.read(this.end_date, 3, false);
        _jce_double_precision_ = _is.popType();
    }
}
