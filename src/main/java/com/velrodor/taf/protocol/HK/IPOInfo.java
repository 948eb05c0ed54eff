/*
 * Holds fifteen public fields of one subscription record and converts them to and from a tagged
 * stream under tags 0 through 14. The tags follow declaration order in writeTo, in readFrom and in
 * the full constructor's parameters. writeTo skips a string tag when that string is null and
 * passes every numeric and boolean field each time. readFrom reads every tag with the flag false.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class IPOInfo extends JceStruct
{
    public String stock_code = "";
    public int init_date = 0;
    public int shared_applied = 0;
    public int quantity_allotted = 0;
    public double apply_amount = 0.0D;
    /**
     * type and status are stored and written as any int; this class checks no range for them.
     */
    public int type = 0;
    public int status = 0;
    public String account = "";
    public String stock_name = "";
    public double deposit_rate = 0.0D;
    public double deposit_amount = 0.0D;
    public double final_amount = 0.0D;
    /**
     * isValid is the one field whose default is neither zero nor empty, so a struct made with the
     * no-argument constructor passes true under tag 12.
     */
    public boolean isValid = true;
    public double handling_fee = 0.0D;
    public String submit_time = "";

    public IPOInfo()
    {
    }

    public IPOInfo(String stock_code, int init_date, int shared_applied, int quantity_allotted, double apply_amount, int type, int status, String account, String stock_name, double deposit_rate, double deposit_amount, double final_amount, boolean isValid, double handling_fee, String submit_time)
    {
        this.stock_code = stock_code;
        this.init_date = init_date;
        this.shared_applied = shared_applied;
        this.quantity_allotted = quantity_allotted;
        this.apply_amount = apply_amount;
        this.type = type;
        this.status = status;
        this.account = account;
        this.stock_name = stock_name;
        this.deposit_rate = deposit_rate;
        this.deposit_amount = deposit_amount;
        this.final_amount = final_amount;
        this.isValid = isValid;
        this.handling_fee = handling_fee;
        this.submit_time = submit_time;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // All writes go between this push and the popType at the end, and the two calls must stay
        // paired.
        _os.pushType(this._jce_double_precision_);
        if (null != this.stock_code) {
            _os.write(this.stock_code, 0);
        }
        _os.write(this.init_date, 1);
        _os.write(this.shared_applied, 2);
        _os.write(this.quantity_allotted, 3);
        _os.write(this.apply_amount, 4);
        _os.write(this.type, 5);
        _os.write(this.status, 6);
        if (null != this.account) {
            _os.write(this.account, 7);
        }
        if (null != this.stock_name) {
            _os.write(this.stock_name, 8);
        }
        _os.write(this.deposit_rate, 9);
        _os.write(this.deposit_amount, 10);
        _os.write(this.final_amount, 11);
        _os.write(this.isValid, 12);
        _os.write(this.handling_fee, 13);
        // submit_time is a string, unlike the int init_date, so it is skipped when null like the
        // other strings.
        if (null != this.submit_time) {
            _os.write(this.submit_time, 14);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.pushType();
        this.stock_code = _is.read(0, false);
        this.init_date = _is.read(this.init_date, 1, false);
        this.shared_applied = _is.read(this.shared_applied, 2, false);
        this.quantity_allotted = _is.read(this.quantity_allotted, 3, false);
        this.apply_amount = _is.read(this.apply_amount, 4, false);
        this.type = _is.read(this.type, 5, false);
        this.status = _is.read(this.status, 6, false);
        this.account = _is.read(7, false);
        this.stock_name = _is.read(8, false);
        this.deposit_rate = _is.read(this.deposit_rate, 9, false);
        this.deposit_amount = _is.read(this.deposit_amount, 10, false);
        this.final_amount = _is.read(this.final_amount, 11, false);
        // The boolean read passes the current isValid, true by default, along with tag 12.
        this.isValid = _is.read(this.isValid, 12, false);
        this.handling_fee = _is.read(this.handling_fee, 13, false);
        this.submit_time = _is.read(14, false);
        this._jce_double_precision_ = _is.popType();
    }

    /**
     * Appends nothing to the builder.
     */
    @Override
    public void display(StringBuilder _os, int _level)
    {
    }
}
