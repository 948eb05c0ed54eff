/*
 * Carries twelve fields under tags 0 to 11: three strings, two bytes, three ints and four doubles.
 * writeTo emits them in tag order, skipping only a null string, and readFrom restores each field
 * from the tag it was written under. Because both methods list the same tag for each field, a
 * value written as tag 6 always comes back into covered_by_margin.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AddExtradeRateReq extends JceStruct {
    public int init_date = 0;
    public String rate_kind = "";
    public String int_rate_cr = "";
    public byte int_rate_dr = 0;
    public byte money_type = 0;
    public int ext_rate_id = 0;
    public double covered_by_margin = 0.0d;
    public double covered_by_mktval = 0.0d;
    public double uncovered_by_mkt = 0.0d;
    public double ext_saving_rate = 0.0d;
    public int end_date = 0;
    public String remark = "";

    public AddExtradeRateReq() {
    }

    /**
     * Stores all twelve values as given, with no range or null checks; a null string here makes
     * writeTo skip that tag.
     */
    public AddExtradeRateReq(int init_date, String rate_kind, String int_rate_cr, byte int_rate_dr, byte money_type, int ext_rate_id, double covered_by_margin, double covered_by_mktval, double uncovered_by_mkt, double ext_saving_rate, int end_date, String remark) {
        this.init_date = init_date;
        this.rate_kind = rate_kind;
        this.int_rate_cr = int_rate_cr;
        this.int_rate_dr = int_rate_dr;
        this.money_type = money_type;
        this.ext_rate_id = ext_rate_id;
        this.covered_by_margin = covered_by_margin;
        this.covered_by_mktval = covered_by_mktval;
        this.uncovered_by_mkt = uncovered_by_mkt;
        this.ext_saving_rate = ext_saving_rate;
        this.end_date = end_date;
        this.remark = remark;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        // Ints, bytes and doubles are always written; only rate_kind, int_rate_cr and remark can
        // be skipped, when null.
        os.writeInt(init_date, 0);
        if (null != this.rate_kind) {
            os.writeString(rate_kind, 1);
        }
        if (null != this.int_rate_cr) {
            os.writeString(int_rate_cr, 2);
        }
        // int_rate_dr is a byte even though int_rate_cr is a string, so it is written with
        // writeByte at tag 3.
        os.writeByte(int_rate_dr, 3);
        os.writeByte(money_type, 4);
        os.writeInt(ext_rate_id, 5);
        // The four doubles occupy tags 6 to 9 in the order declared; reordering these lines
        // without also changing the tags in readFrom would put values into the wrong fields.
        os.writeDouble(covered_by_margin, 6);
        os.writeDouble(covered_by_mktval, 7);
        os.writeDouble(uncovered_by_mkt, 8);
        os.writeDouble(ext_saving_rate, 9);
        // end_date is an int like init_date, written at tag 10 after the doubles.
        os.writeInt(end_date, 10);
        if (null != this.remark) {
            os.writeString(remark, 11);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // For primitives the current field value is passed to read first; a new instance passes 0
        // or 0.0d.
        this.init_date = is.read(this.init_date, 0, false);
        this.rate_kind = is.readString(1, false);
        this.int_rate_cr = is.readString(2, false);
        this.int_rate_dr = is.read(this.int_rate_dr, 3, false);
        this.money_type = is.read(this.money_type, 4, false);
        this.ext_rate_id = is.read(this.ext_rate_id, 5, false);
        this.covered_by_margin = is.read(this.covered_by_margin, 6, false);
        this.covered_by_mktval = is.read(this.covered_by_mktval, 7, false);
        this.uncovered_by_mkt = is.read(this.uncovered_by_mkt, 8, false);
        this.ext_saving_rate = is.read(this.ext_saving_rate, 9, false);
        this.end_date = is.read(this.end_date, 10, false);
        // remark is read with readString at tag 11, matching the last write in writeTo.
        this.remark = is.readString(11, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
