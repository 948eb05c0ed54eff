/*
 * Holds one order record in twenty-five public fields and converts it to and from a tagged stream
 * of the jce package. writeTo passes each field to the stream under a fixed tag, 0 through 24 in
 * declaration order. readFrom reads the same tags back into the same fields, so each tag number is
 * a contract both methods must keep in step. Both methods wrap their work in a push and pop on the
 * stream tied to the inherited _jce_double_precision_ field, and display adds no text.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HisOrderRspInternet extends JceStruct
{
    /**
     * String fields start as empty text rather than null, so a struct made with the no-argument
     * constructor writes every string tag. Only a null set later, or passed to the full
     * constructor, makes writeTo leave that tag out.
     */
    public String position_str = "";
    public String entrust_no = "";
    public String exchange_type = "";
    /**
     * Byte, int and double fields are passed to write on every writeTo whatever their value, so a
     * zero goes to the stream like any other number.
     */
    public byte op_entrust_way = (byte) 0;
    public String stock_account = "";
    public String stock_code = "";
    public String stock_name = "";
    public String stock_namegb = "";
    public String stock_namebig5 = "";
    public byte entrust_bs = (byte) 0;
    public double entrust_price = 0.0D;
    public double entrust_amount = 0.0D;
    public double business_amount = 0.0D;
    public double business_price = 0.0D;
    public double business_balance = 0.0D;
    public int business_time = 0;
    public byte money_type = (byte) 0;
    public int init_date = 0;
    public int entrust_date = 0;
    public int entrust_time = 0;
    public byte entrust_status = (byte) 0;
    public byte entrust_prop = (byte) 0;
    public int record_no = 0;
    public int batch_no = 0;
    public double original_amount = 0.0D;

    /**
     * Leaves every field at its declared default; readFrom then replaces each field with what it
     * reads from the stream.
     */
    public HisOrderRspInternet()
    {
    }

    /**
     * Parameters run in the same order as tags 0 to 24, and each is stored as given with no
     * checks. A null string argument is therefore kept, and later makes writeTo skip that tag.
     */
    public HisOrderRspInternet(String position_str, String entrust_no, String exchange_type, byte op_entrust_way, String stock_account, String stock_code, String stock_name, String stock_namegb, String stock_namebig5, byte entrust_bs, double entrust_price, double entrust_amount, double business_amount, double business_price, double business_balance, int business_time, byte money_type, int init_date, int entrust_date, int entrust_time, byte entrust_status, byte entrust_prop, int record_no, int batch_no, double original_amount)
    {
        this.position_str = position_str;
        this.entrust_no = entrust_no;
        this.exchange_type = exchange_type;
        this.op_entrust_way = op_entrust_way;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
        this.entrust_bs = entrust_bs;
        this.entrust_price = entrust_price;
        this.entrust_amount = entrust_amount;
        this.business_amount = business_amount;
        this.business_price = business_price;
        this.business_balance = business_balance;
        this.business_time = business_time;
        this.money_type = money_type;
        this.init_date = init_date;
        this.entrust_date = entrust_date;
        this.entrust_time = entrust_time;
        this.entrust_status = entrust_status;
        this.entrust_prop = entrust_prop;
        this.record_no = record_no;
        this.batch_no = batch_no;
        this.original_amount = original_amount;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // This push must stay paired with the popType at the end of the method, and any write
        // added for a new field belongs between the two calls.
        _os.pushType(this._jce_double_precision_);
        // Each string is written only when non-null. With stock_name null, for example, writeTo
        // goes from tag 5 straight to tag 7, and tag 6 is never passed to the stream.
        if (null != this.position_str) {
            _os.write(this.position_str, 0);
        }
        if (null != this.entrust_no) {
            _os.write(this.entrust_no, 1);
        }
        if (null != this.exchange_type) {
            _os.write(this.exchange_type, 2);
        }
        _os.write(this.op_entrust_way, 3);
        if (null != this.stock_account) {
            _os.write(this.stock_account, 4);
        }
        if (null != this.stock_code) {
            _os.write(this.stock_code, 5);
        }
        if (null != this.stock_name) {
            _os.write(this.stock_name, 6);
        }
        if (null != this.stock_namegb) {
            _os.write(this.stock_namegb, 7);
        }
        if (null != this.stock_namebig5) {
            _os.write(this.stock_namebig5, 8);
        }
        _os.write(this.entrust_bs, 9);
        _os.write(this.entrust_price, 10);
        _os.write(this.entrust_amount, 11);
        _os.write(this.business_amount, 12);
        _os.write(this.business_price, 13);
        _os.write(this.business_balance, 14);
        _os.write(this.business_time, 15);
        _os.write(this.money_type, 16);
        _os.write(this.init_date, 17);
        _os.write(this.entrust_date, 18);
        _os.write(this.entrust_time, 19);
        _os.write(this.entrust_status, 20);
        _os.write(this.entrust_prop, 21);
        _os.write(this.record_no, 22);
        _os.write(this.batch_no, 23);
        _os.write(this.original_amount, 24);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // This push takes no argument and pairs with the popType at the end of readFrom, whose
        // result is stored in _jce_double_precision_.
        _is.pushType();
        // String reads give only the tag and the false flag and assign the returned value
        // outright. The numeric reads below also pass the field's current value along with the
        // tag.
        this.position_str = _is.read(0, false);
        this.entrust_no = _is.read(1, false);
        this.exchange_type = _is.read(2, false);
        this.op_entrust_way = _is.read(this.op_entrust_way, 3, false);
        this.stock_account = _is.read(4, false);
        this.stock_code = _is.read(5, false);
        this.stock_name = _is.read(6, false);
        this.stock_namegb = _is.read(7, false);
        this.stock_namebig5 = _is.read(8, false);
        this.entrust_bs = _is.read(this.entrust_bs, 9, false);
        this.entrust_price = _is.read(this.entrust_price, 10, false);
        this.entrust_amount = _is.read(this.entrust_amount, 11, false);
        this.business_amount = _is.read(this.business_amount, 12, false);
        this.business_price = _is.read(this.business_price, 13, false);
        this.business_balance = _is.read(this.business_balance, 14, false);
        this.business_time = _is.read(this.business_time, 15, false);
        this.money_type = _is.read(this.money_type, 16, false);
        this.init_date = _is.read(this.init_date, 17, false);
        this.entrust_date = _is.read(this.entrust_date, 18, false);
        this.entrust_time = _is.read(this.entrust_time, 19, false);
        this.entrust_status = _is.read(this.entrust_status, 20, false);
        this.entrust_prop = _is.read(this.entrust_prop, 21, false);
        this.record_no = _is.read(this.record_no, 22, false);
        this.batch_no = _is.read(this.batch_no, 23, false);
        this.original_amount = _is.read(this.original_amount, 24, false);
        this._jce_double_precision_ = _is.popType();
    }

    /**
     * Appends nothing, so _os and _level go unused for this struct.
     */
    @Override
    public void display(StringBuilder _os, int _level)
    {
    }
}
