/*
 * Holds one row of interest rate settings, serialised as JCE tags 0 to 14 in declaration order.
 * The row covers a start date, rate kind, two rate strings, currency, an int day_year, seven
 * double rates, an end date and a remark. Every int and double is always written, while each of
 * the five strings is written only when non-null. readFrom reads the same tags, and a missing
 * numeric tag keeps its current value.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryExtradeRateInfo extends JceStruct {
    /**
     * 日期
     */
    public int init_date = 0;
    /**
     * 息率种类
     */
    public String rate_kind = "";
    /**
     * 信用息率
     */
    public String int_rate_cr = "";
    /**
     * 虚户息率
     */
    public String int_rate_dr = "";
    /**
     * 币别
     */
    public String money_type = "";
    /**
     * day_year sits at tag 5 between money_type and the double rates, and it is always written.
     */
    public int day_year = 0;
    /**
     * 以现金折抵额息率
     */
    public double covered_by_margin = 0.0;
    /**
     * 以市值折算额息率
     */
    public double covered_by_mktval = 0.0;
    /**
     * 未折算额息率
     */
    public double uncovered_by_mkt = 0.0;
    /**
     * 以现金折抵额实息率
     */
    public double covered_by_margin_real = 0.0;
    /**
     * 以市值折算额实息率
     */
    public double covered_by_mktval_real = 0.0;
    /**
     * 未折算额实息率
     */
    public double uncovered_by_mkt_real = 0.0;
    /**
     * 额外储蓄利率
     */
    public double ext_saving_rate = 0.0;
    /**
     * 有效期
     */
    public int end_date = 0;
    /**
     * 附注
     */
    public String remark = "";

    public QueryExtradeRateInfo() {
    }

    /**
     * There are fifteen arguments in tag order; several strings and doubles sit next to each
     * other, so a misplaced argument of the same type compiles silently.
     */
    public QueryExtradeRateInfo(int init_date, String rate_kind, String int_rate_cr, String int_rate_dr, String money_type, int day_year, double covered_by_margin, double covered_by_mktval, double uncovered_by_mkt, double covered_by_margin_real, double covered_by_mktval_real, double uncovered_by_mkt_real, double ext_saving_rate, int end_date, String remark) {
        this.init_date = init_date;
        this.rate_kind = rate_kind;
        this.int_rate_cr = int_rate_cr;
        this.int_rate_dr = int_rate_dr;
        this.money_type = money_type;
        this.day_year = day_year;
        this.covered_by_margin = covered_by_margin;
        this.covered_by_mktval = covered_by_mktval;
        this.uncovered_by_mkt = uncovered_by_mkt;
        this.covered_by_margin_real = covered_by_margin_real;
        this.covered_by_mktval_real = covered_by_mktval_real;
        this.uncovered_by_mkt_real = uncovered_by_mkt_real;
        this.ext_saving_rate = ext_saving_rate;
        this.end_date = end_date;
        this.remark = remark;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Tags 0 to 14 must match readFrom exactly; inserting a field in the middle would shift
        // every later tag.
        _os.writeInt(init_date, 0);
        if (null != rate_kind) {
            _os.writeString(rate_kind, 1);
        }
        if (null != int_rate_cr) {
            _os.writeString(int_rate_cr, 2);
        }
        if (null != int_rate_dr) {
            _os.writeString(int_rate_dr, 3);
        }
        if (null != money_type) {
            _os.writeString(money_type, 4);
        }
        // Tags 6 to 11 hold three rates and their matching real rates in two blocks of three, so
        // each real rate sits three tags after its plain rate.
        _os.writeInt(day_year, 5);
        _os.writeDouble(covered_by_margin, 6);
        _os.writeDouble(covered_by_mktval, 7);
        _os.writeDouble(uncovered_by_mkt, 8);
        _os.writeDouble(covered_by_margin_real, 9);
        _os.writeDouble(covered_by_mktval_real, 10);
        _os.writeDouble(uncovered_by_mkt_real, 11);
        _os.writeDouble(ext_saving_rate, 12);
        // end_date uses tag 13 and is always written, even when it is 0.
        _os.writeInt(end_date, 13);
        if (null != remark) {
            _os.writeString(remark, 14);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // pushType must come before the first field read, and popType after the last, so that the
        // two stay paired.
        this.init_date = _is.readInt(this.init_date, 0, false);
        this.rate_kind = _is.readString(1, false);
        this.int_rate_cr = _is.readString(2, false);
        this.int_rate_dr = _is.readString(3, false);
        this.money_type = _is.readString(4, false);
        this.day_year = _is.readInt(this.day_year, 5, false);
        this.covered_by_margin = _is.readDouble(this.covered_by_margin, 6, false);
        this.covered_by_mktval = _is.readDouble(this.covered_by_mktval, 7, false);
        this.uncovered_by_mkt = _is.readDouble(this.uncovered_by_mkt, 8, false);
        this.covered_by_margin_real = _is.readDouble(this.covered_by_margin_real, 9, false);
        this.covered_by_mktval_real = _is.readDouble(this.covered_by_mktval_real, 10, false);
        this.uncovered_by_mkt_real = _is.readDouble(this.uncovered_by_mkt_real, 11, false);
        this.ext_saving_rate = _is.readDouble(this.ext_saving_rate, 12, false);
        // The ints, like the doubles, are read with their current value as the fallback.
        this.end_date = _is.readInt(this.end_date, 13, false);
        this.remark = _is.readString(14, false);
        // The popped value becomes the _jce_double_precision_ that a later writeTo pushes.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }
}
