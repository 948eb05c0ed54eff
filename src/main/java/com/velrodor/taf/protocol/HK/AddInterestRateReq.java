/*
 * Holds the eight fields of an interest-rate add request and converts them to and from the tagged
 * JCE stream through writeTo and readFrom. Each field has a fixed tag from 0 to 7 in declaration
 * order. Both methods must keep the same tag for each field, or a round trip would put values into
 * the wrong members. Both bracket their work with pushType and popType, and readFrom stores the
 * popped value in the inherited _jce_double_precision_ field.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AddInterestRateReq extends JceStruct {
    public int occur_date = 0;
    public byte base_rate_kind = 0;
    public byte money_type = 0;
    public int day_year = 0;
    public double prime_rate = 0.0D;
    public double saving_rate = 0.0D;
    public int end_date = 0;
    public String remark = "";

    public AddInterestRateReq() {
    }

    public AddInterestRateReq(int occur_date, byte base_rate_kind, byte money_type, int day_year, double prime_rate, double saving_rate, int end_date, String remark) {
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
        _os.writeInt(this.occur_date, 0);
        _os.writeByte(this.base_rate_kind, 1);
        _os.writeByte(this.money_type, 2);
        _os.writeInt(this.day_year, 3);
        _os.writeDouble(this.prime_rate, 4);
        _os.writeDouble(this.saving_rate, 5);
        _os.writeInt(this.end_date, 6);
        // A null remark is left out of the stream entirely instead of being written as tag 7.
        if (this.remark != null)
            _os.writeString(this.remark, 7);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.occur_date = _is.readInt(this.occur_date, 0, false);
        this.base_rate_kind = _is.readByte(this.base_rate_kind, 1, false);
        this.money_type = _is.readByte(this.money_type, 2, false);
        this.day_year = _is.readInt(this.day_year, 3, false);
        this.prime_rate = _is.readDouble(this.prime_rate, 4, false);
        this.saving_rate = _is.readDouble(this.saving_rate, 5, false);
        this.end_date = _is.readInt(this.end_date, 6, false);
        // Unlike the numeric reads, readString gets no current value as an argument, so remark
        // takes whatever the stream returns for tag 7.
        this.remark = _is.readString(7, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {}
}
