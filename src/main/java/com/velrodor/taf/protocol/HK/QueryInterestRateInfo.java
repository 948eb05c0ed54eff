/*
 * Describes one interest rate record under tags 0 to 7: occur_date, day_year and end_date as ints,
 * base_rate_kind, money_type and remark as Strings, and prime_rate and saving_rate as doubles.
 * writeTo always emits the three ints and two doubles and emits each String only when non-null.
 * readFrom takes every tag as optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryInterestRateInfo extends JceStruct {
    public int occur_date = 0;
    public String base_rate_kind = "";
    /**
     * Here money_type is a String, whereas QueryHoldInfo has a field of the same name as a byte,
     * so values cannot be copied between the two without conversion.
     */
    public String money_type = "";
    public int day_year = 0;
    public double prime_rate = 0.0D;
    public double saving_rate = 0.0D;
    public int end_date = 0;
    public String remark = "";

    public QueryInterestRateInfo() {
    }

    public QueryInterestRateInfo(int occur_date, String base_rate_kind, String money_type, int day_year, double prime_rate, double saving_rate, int end_date, String remark) {
        this.occur_date = occur_date;
        this.base_rate_kind = base_rate_kind;
        this.money_type = money_type;
        this.day_year = day_year;
        this.prime_rate = prime_rate;
        this.saving_rate = saving_rate;
        this.end_date = end_date;
        this.remark = remark;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.occur_date, 0);
        if (this.base_rate_kind != null) {
            _os.write(this.base_rate_kind, 1);
        }

        if (this.money_type != null) {
            _os.write(this.money_type, 2);
        }

        _os.write(this.day_year, 3);
        _os.write(this.prime_rate, 4);
        _os.write(this.saving_rate, 5);
        _os.write(this.end_date, 6);
        if (this.remark != null) {
            _os.write(this.remark, 7);
        }

        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Numeric reads pass the current field value as the fallback, so a fresh object reports
        // occur_date, day_year and end_date as 0 and both rates as 0.0 when their tags are
        // missing.
        this.occur_date = _is.read(this.occur_date, 0, false);
        this.base_rate_kind = _is.read(1, false);
        this.money_type = _is.read(2, false);
        this.day_year = _is.read(this.day_year, 3, false);
        this.prime_rate = _is.read(this.prime_rate, 4, false);
        this.saving_rate = _is.read(this.saving_rate, 5, false);
        this.end_date = _is.read(this.end_date, 6, false);
        this.remark = _is.read(7, false);
        _jce_double_precision_ = _is.popType();
    }
}
